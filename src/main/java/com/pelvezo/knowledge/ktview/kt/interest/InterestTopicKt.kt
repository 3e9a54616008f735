/*
 * Lets the user pick interest topics and submit them. Without "isMain", onCreate starts a chain of
 * presenter calls: sendRSAParameter leads to showRSAResult, which calls sendKeyData. That leads to
 * showKeyResult, which calls sendLoginData, and then to showResult. From there a first-time login
 * loads the topic list and any other login goes to MainKt. With "isMain", it loads topics with the
 * stored token and closes after submit. The adapter reports through mInterface whether the current
 * selection can be submitted. A successful submit moves to InterestOrKonwUserKt unless "isMain"
 * was set.
 */
package com.pelvezo.knowledge.ktview.kt.interest

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.TopicRyAdapter
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.kt.MainKt
import com.pelvezo.knowledge.mvp.contract.InterestTopicContract
import com.pelvezo.knowledge.mvp.presenter.InterestTopicPresenter
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.RSAUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.ClickBackInterface
import com.pelvezo.knowledge.utils.ormlite.AskQuestionDao
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import com.cydavan.mall.activity.LoginActivity
import kotlinx.android.synthetic.main.kt_interesttopic.*
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

class InterestTopicKt : BaseKt(), InterestTopicContract.topicView {

    var mContext: Context? = null
    var topicRyAdapter: TopicRyAdapter? = null
    /**
     * Replaced by each successful topic result. The submit handler reads the select flags of its
     * children.
     */
    public var topicData: MutableList<TopicEntity> = ArrayList()
    /**
     * Set only through mInterface by the adapter. It decides whether submit sends a request.
     */
    var canIntent = false
    public var isMain = false
    /**
     * Sent as "interestType" with every selected label.
     */
    val interestTopicType = "1"
    /**
     * Cleared and refilled on each submit press.
     */
    public var selectList: MutableList<TopicEntity.Child> = ArrayList()

    override fun getMPresenter(): InterestTopicPresenter {
        return mPresenter
    }

    var dao: AskQuestionDao? = null
    private val mPresenter = InterestTopicPresenter(this, this)
    /**
     * false shows the nextstepbg background with topicStr1, and true shows submitbtnbg with
     * topicStr2. It dereferences mContext, so it must not be called before onCreate sets it.
     */
    var mInterface: ClickBackInterface = object : ClickBackInterface {
        override fun setBoolean(boolean: Boolean) {
            canIntent = boolean
            if (!canIntent) {
                topicBottomLayout.background = mContext!!.resources.getDrawable(R.drawable.nextstepbg)
                topicBottomTv.setText(mContext!!.resources.getString(R.string.topicStr1))
            } else if (canIntent) {
                topicBottomLayout.background = mContext!!.resources.getDrawable(R.drawable.submitbtnbg)
                topicBottomTv.setText(mContext!!.resources.getString(R.string.topicStr2))
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first because the callbacks and navigation below use mContext!!.
        mContext = this
        dao = AskQuestionDao(this)
        isMain = intent.getBooleanExtra("isMain", false)
        // Outside main mode, the skip button, title and bottom bar are shown only later, in
        // showResult, on a first login.
        if (isMain) {
            topicBackBtn.visibility = View.VISIBLE
            topicSkipBtn.visibility = View.GONE
            topicBottomLayout.visibility = View.VISIBLE
        } else {
            topicBackBtn.visibility = View.GONE
        }

        topicBottomLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Walks every topic and each of its children. Each selected child adds one JSON
                // object with interestType and interestLabelId, and is also kept in selectList.
                // For example, two topics with 1 and 2 selected children give 3 objects.
                selectList.clear()
                var selectArray: MutableList<JSONObject> = ArrayList()
                for (i in topicData.indices) {
                    for (y in topicData[i].child.indices) {
                        if (topicData[i].child[y].select) {
                            var j = JSONObject()
                            j.put("interestType", interestTopicType)
                            j.put("interestLabelId", topicData[i].child[y].id)
                            selectArray.add(j)
                            selectList.add(topicData[i].child[y])
                        }
                    }
                }
                // In main mode the screen finishes right after this, whether or not a request was
                // sent.
                if (canIntent) {
                    mPresenter.sendInsertSelectiveParameter(selectArray, topicBottomLayout)
                }
                if (isMain) {
                    finish()
                }
            }
        })

        topicSkipBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                intentToInterestUserKt()
            }
        })

        topicBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Outside main mode it starts the key exchange and login chain with an empty JSON object.
        // In main mode the user is already signed in, so topics are fetched with the stored token.
        if (!isMain) {
            var obj = JSONObject()
            getMPresenter().sendRSAParameter(obj)
        } else {
            getMPresenter().sendTopicParameter(BaseApplication.getInstance().token)
        }
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun sendKeyData() {
        // Encrypts the app's public key with the server's public key and sends it. The reply
        // arrives in showKeyResult.
        var obj = JSONObject()
        val clientEncryptPublicKey = RSAUtils.publicEncrypt(BaseApplication.getInstance().publicKey, RSAUtils.getPublicKey(BaseApplication.getInstance().serverPublicKey))
        obj.put("clientEncryptPublicKey", clientEncryptPublicKey)
        mPresenter.sendKeyParameter(obj)
    }

    override fun getLayoutId(): Int {
        return R.layout.kt_interesttopic
    }

    /**
     * Reads the saved "user" from Hawk, initializing Hawk first if needed. With no user, it opens
     * LoginActivity and finishes. On a JSON error the phone and token stay empty strings and the
     * request is still sent. A missing accessToken loses only the token.
     */
    private fun sendLoginData() {
        var userPhone = ""
        var accessToken = ""
        try {
            if (!Hawk.isBuilt()) {
                Hawk.init(this).build()
            }
            var user = Hawk.get<Any>("user")
            if (user == null) {
                var intent = Intent()
                intent.setClass(this, LoginActivity::class.java)
                mContext!!.startActivity(intent)
                finish()
                return
            }
            // yhUsers is itself a JSON string inside the serialized user, so it is parsed a second
            // time.
            var userStr = org.json.JSONObject(Gson().toJson(user)).getString("yhUsers")
            var yhUsers = org.json.JSONObject(userStr)
            userPhone = yhUsers.getString("phone")
            try {
                accessToken = yhUsers.getString("accessToken")
            } catch (e: org.json.JSONException) {
                e.printStackTrace()
            }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        var obj = JSONObject()
        obj.put("userCode", userPhone)
        obj.put("token", accessToken)
        mPresenter.sendParameter(obj)
    }

    override fun initViews() {
    }

    //登录请求返回
    override fun showResult(boolean: Boolean, result: LoginEntity) {
        // A failed login changes nothing on screen.
        if (boolean) {
            BaseApplication.getInstance().userId = result.userInfo.userId
            // A returning user goes straight to MainKt. A first login reveals the skip button, the
            // title and the bottom bar, then loads the topic list.
            if (!result.userInfo.isOneLogin) {
                var intent = Intent()
                intent.setClass(this, MainKt::class.java)
                mContext!!.startActivity(intent)
                finish()
            } else {
                topicSkipBtn.visibility = View.VISIBLE
                topicTv.visibility = View.VISIBLE
                topicBottomLayout.visibility = View.VISIBLE
                var token = BaseApplication.getInstance().token
                mPresenter.sendTopicParameter(token)
            }
        }
    }

    //提交选择题请求返回
    override fun showInsertTopicResult(boolean: Boolean, result: Result) {
        // The server message is toasted for both success and failure.
        ToastUtil.ToastCenter(this, result.message)
        if (boolean) {
            if (!intent.getBooleanExtra("isMain", false)) {
                intentToInterestUserKt()
            }
        }
    }

    /**
     * Passes false so the next screen shows skip instead of back.
     */
    fun intentToInterestUserKt() {
        var intent = Intent()
        intent.setClass(this, InterestOrKonwUserKt::class.java)
        intent.putExtra("isMain", false)
        mContext!!.startActivity(intent)
        finish()
    }

    //主题列表请求返回
    override fun showTopicResult(boolean: Boolean, result: MutableList<TopicEntity>) {
        if (boolean) {
            topicData = result
            // The adapter and layout manager are created once. Later results only call setData.
            if (topicRyAdapter == null) {
                topicRyAdapter = TopicRyAdapter(this, mInterface)
                var linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                topicRecyclerView.layoutManager = linearLayoutManager
                topicRecyclerView.adapter = topicRyAdapter
            }
            topicRyAdapter!!.setData(topicData)
        }
    }

    /**
     * MD5加密
     *
     *
     * 引用类库：java.security.MessageDigest
     */
    fun MD5(text: String): String {
        try {
            // 生成一个MD5加密计算摘要
            val md = MessageDigest.getInstance("MD5")
            var stringBuffer: StringBuffer = StringBuffer()
            for (byte in md.digest(text.toByteArray())) {
                // 每个字节转为两位十六进制
                var hex = Integer.toHexString(0xff and byte.toInt())
                // Masking with 0xff turns negative bytes positive, so -1 becomes "ff". Values
                // under 16 give one digit, such as 10 giving "a", which is padded to "0a" so the
                // result is always 32 hex characters.
                if (hex.length < 2) {
                    hex = "0" + hex
                }
                stringBuffer.append(hex)
            }
            return stringBuffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when MD5 is unavailable, and then the caller gets an empty string.
        return ""
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    override fun showRSAResult(boolean: Boolean, result: Result) {
        // Only success moves on to the key exchange. A failure ends the chain.
        if (boolean) {
            sendKeyData()
        }
    }

    override fun showKeyResult(boolean: Boolean, result: Result) {
        // Once the key is accepted, the login request is sent.
        if (boolean) {
            sendLoginData()
        }
    }

}
