/*
 * Lets the user raise the reward on an existing question, paid in one of two currencies, Wsl or
 * Red. onCreate reads the question id and the current reward from the launching intent, prefills
 * the matching field and asks the presenter for the conversion config. showConfigResult then
 * stores the exchange scale and the minimum amount in each currency. The submit handler checks the
 * one checked option against those minimums and the balances held by BaseApplication, then sends
 * the request through the presenter. showResult closes the progress dialog and, on success,
 * finishes with RESULT_OK.
 */
package com.pelvezo.knowledge.ktview.kt.cash

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.entity.RedWslConfigEntity
import com.pelvezo.knowledge.mvp.contract.ChangeOfferContract
import com.pelvezo.knowledge.mvp.presenter.ChangeOfferPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.ProgressCancelListener
import com.pelvezo.knowledge.net.ProgressDialogHandler
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_changeoffer.*

class ChangeOfferKt :BaseKt(),ChangeOfferContract.view {
    // These are the lowest values a new offer must exceed, in Red and Wsl units. Both stay 0 until
    // showConfigResult derives them from the current reward.
    var minRed=0
    var minWsl=0
    // The current reward kind and amount from the intent. Only onCreate and showConfigResult read
    // them, and the submit handler hides them behind locals of the same names.
    var rewardType=""
    var moneyReward=""
    // The exchange factor from the config. It is -1 until showConfigResult runs.
    var scale=-1
    var questionId=""

    private val mPresenter=ChangeOfferPresenter(this,this)
    var mProgressDialogHandler: ProgressDialogHandler?=null



     // Cancelling the progress dialog triggers no action here.
     var cancelListener=object:ProgressCancelListener{

        override fun onCancelProgress() {

        }
    }


    override fun getLayoutId(): Int =R.layout.kt_changeoffer

    override fun getMPresenter(): ChangeOfferPresenter =mPresenter

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // questionId is later sent as the "id" parameter of the update.
        questionId=intent.getStringExtra("questionId")
        changeOfferWslTv.setText("现有"+ BaseApplication.getInstance().useWsl+"威币")
        changeOfferRedTv.setText("现有"+ BaseApplication.getInstance().useRed+"元")

        rewardType=intent.getStringExtra("rewardType")
        moneyReward=intent.getStringExtra("moneyReward")
        // Only the option matching the current reward kind is checked and prefilled. If neither
        // matches, both stay unchecked until the user picks one.
        if(rewardType== BaseApplication.getInstance().rewardType_1 ){
            changeOfferWslCheckBtn.isChecked=true
            changeOfferWslEd.setText(moneyReward)
        }else if(rewardType== BaseApplication.getInstance().rewardType_2) {
            changeOfferRedCheckBtn.isChecked = true
            changeOfferRedEd.setText(moneyReward)
        }

        addListenner()

        // The config reply arrives in showConfigResult or showConfigErrorResult. Until it does,
        // scale stays -1.
        getMPresenter().sendFindRedWslConfigParameter()

    }

    fun addListenner() {

        changeOfferBackBtn.setOnClickListener {
            finish()
        }

        changeOfferSubmitBtn.setOnClickListener {

            // A negative scale means the config has not been applied, so the request is refused
            // before any field is read.
            if(scale<0){
                ToastUtil.ToastCenter(this,"获取兑换比例失败！")
                return@setOnClickListener
            }

            val mParameter= JSONObject()
            // These locals hide the fields, so a failed check never alters the values
            // showConfigResult set.
            var rewardType=""
            var moneyReward=""

            // Checks run in order: empty, not an integer, above the total balance, above the
            // usable balance, not above the current minimum. The first failure shows a toast and
            // aborts.
            if(changeOfferWslCheckBtn.isChecked){
                if(StringUtils.isNormalEditTextContentNUll(changeOfferWslEd)){
                    ToastUtil.ToastCenter(this,"悬赏金额不能为空！")
                    return@setOnClickListener
                }
                if(changeOfferWslEd.getText().toString().toIntOrNull()==null){
                    ToastUtil.ToastCenter(this,"悬赏金额格式不正确！")
                    return@setOnClickListener
                }
                if(changeOfferWslEd.getText().toString().toInt()>BaseApplication.getInstance().myWsl){
                    ToastUtil.ToastCenter(this,"账户威币不足！")
                    return@setOnClickListener
                }

                if(changeOfferWslEd.getText().toString().toInt()>BaseApplication.getInstance().useWsl){
                    ToastUtil.ToastCenter(this,"账户可用威币不足！")
                    return@setOnClickListener
                }

                if(changeOfferWslEd.getText().toString().toInt()<=minWsl){
                    ToastUtil.ToastCenter(this,"悬赏金额必须高于当前金额！")
                    return@setOnClickListener
                }

                // Only the Wsl amount must be a multiple of scale. With scale 10, 120 passes and
                // 125 is rejected.
                if(changeOfferWslEd.getText().toString().toInt()%scale!=0){
                    ToastUtil.ToastCenter(this,"悬赏金额必须为"+scale+"的倍数！")
                    return@setOnClickListener
                }

                rewardType="1"
                moneyReward=changeOfferWslEd.getText().toString()

            }
            // The checked-change listeners keep at most one option checked, so at most one of
            // these blocks sets rewardType.
            if(changeOfferRedCheckBtn.isChecked){
                if(StringUtils.isNormalEditTextContentNUll(changeOfferRedEd)){
                    ToastUtil.ToastCenter(this,"悬赏金额不能为空！")
                    return@setOnClickListener
                }
                if(changeOfferRedEd.getText().toString().toIntOrNull()==null){
                    ToastUtil.ToastCenter(this,"悬赏金额格式不正确！")
                    return@setOnClickListener
                }

                if(changeOfferRedEd.getText().toString().toInt()>BaseApplication.getInstance().myRed){
                    ToastUtil.ToastCenter(this,"账户红包不足！")
                    return@setOnClickListener
                }

                if(changeOfferRedEd.getText().toString().toInt()>BaseApplication.getInstance().useRed){
                    ToastUtil.ToastCenter(this,"账户可用红包不足！")
                    return@setOnClickListener
                }

                if(changeOfferRedEd.getText().toString().toInt()<=minRed){
                    ToastUtil.ToastCenter(this,"悬赏金额必须高于当前金额！")
                    return@setOnClickListener
                }

                rewardType="2"
                moneyReward=changeOfferRedEd.getText().toString()
            }

            // rewardType is still empty here only when neither option is checked.
            if(rewardType==""){
                ToastUtil.ToastCenter(this,"悬赏金额不能为空！")
                return@setOnClickListener
            }

            mParameter["id"]=questionId
            mParameter["rewardType"]=rewardType
            mParameter["moneyReward"]=moneyReward

            // A new handler is made per submit, and showResult dismisses it if one is still
            // held.
            mProgressDialogHandler= ProgressDialogHandler(this,cancelListener,false)
            // Message 1 is sent just before the request. showResult sends message 2 to the same
            // handler when the reply arrives.
            mProgressDialogHandler!!.obtainMessage(1).sendToTarget()

            getMPresenter().sendSParameter(mParameter)
        }


        // Checking one option unchecks the other and clears its input, so text left in the other
        // currency's field is not submitted.
        changeOfferWslCheckBtn.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if(p1){
                    changeOfferRedCheckBtn.isChecked=false
                    changeOfferRedEd.getText().clear()
                }
            }
        })


        changeOfferRedCheckBtn.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if(p1){
                    changeOfferWslCheckBtn.isChecked=false
                    changeOfferWslEd.getText().clear()
                }
            }
        })


        // This runs on both focus gain and focus loss, since p1 is ignored. Touching either field
        // therefore selects its option, which through the listeners above clears the other field.
        changeOfferRedEd.onFocusChangeListener=object :View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {
                changeOfferRedCheckBtn.isChecked=true
            }

        }

        changeOfferWslEd.onFocusChangeListener=object :View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {
                changeOfferWslCheckBtn.isChecked=true
            }

        }
    }

    // Refreshes the usable-balance labels from BaseApplication after a user detail reply.
    override fun showUserDetailResult(isSuccess: Boolean, result: Result) {
        if(isSuccess){
            changeOfferWslTv.setText("现有"+ BaseApplication.getInstance().useWsl+"威币")
            changeOfferRedTv.setText("现有"+ BaseApplication.getInstance().useRed+"元")
        }
    }

    // Message 2 goes to the handler held at this moment. Clearing it leaves the next submit to
    // create its own.
    override fun showResult(isSuccess: Boolean, result: Result) {
        mProgressDialogHandler?.obtainMessage(2)?.sendToTarget()
        mProgressDialogHandler=null
        if(!isSuccess){
            ToastUtil.ToastCenter(this,result.message)
        }else if(isSuccess){
            DialogUtils.showCommentResultDailog(this,"修改成功")
            // On success the result dialog stays up for dialogTime milliseconds on a background
            // thread, and then the activity returns RESULT_OK and closes.
            Thread(Runnable {
                Thread.sleep(BaseApplication.getInstance().dialogTime)
                setResult(Activity.RESULT_OK)
                finish()
            }).start()
        }
    }

    override fun showConfigResult(entity: RedWslConfigEntity) {
        // scale is stored before the minimums below, which divide or multiply by it.
        scale=entity.toNums
        // the current reward expressed in both currencies; a new offer has to exceed it
        if(rewardType== BaseApplication.getInstance().rewardType_1){
            // With scale 10, a current Wsl reward of "50" gives minWsl 50 and minRed 5. Integer
            // division means "55" also gives minRed 5. The hints show these same minimums.
            minWsl=moneyReward.toInt()
            minRed=moneyReward.toInt()/scale
            changeOfferWslEd.setHint(moneyReward)
            changeOfferRedEd.setHint((moneyReward.toInt()/scale).toString())
        }else if(rewardType== BaseApplication.getInstance().rewardType_2){
            // With scale 10, a current Red reward of "3" gives minWsl 30 and minRed 3.
            minWsl=moneyReward.toInt()*scale
            minRed=moneyReward.toInt()
            changeOfferWslEd.setHint((moneyReward.toInt()*scale).toString())
            changeOfferRedEd.setHint(moneyReward)
        }
    }

    // Only a toast is shown. scale stays -1, so every later submit is refused with the ratio
    // failure message.
    override fun showConfigErrorResult(isSuccess: Boolean, result: Result) {
        ToastUtil.ToastCenter(this,result.message)
    }


}
