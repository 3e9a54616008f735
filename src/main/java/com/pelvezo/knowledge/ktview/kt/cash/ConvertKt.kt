/*
 * Converts between two account balances, coins (威币) and red-packet yuan (红包), by calling
 * ExchangeBalancePresenter. onCreate shows the balances cached in BaseApplication, wires one
 * button per direction to validate the typed amount and send a JSON request, and then asks the
 * presenter for the conversion config. The config callback sets baseWsl, and the coin-to-red check
 * refuses every attempt until baseWsl is set. Success callbacks write the returned balances back
 * into BaseApplication and refresh the same labels, so the cached values and the screen stay in
 * step.
 */
package com.pelvezo.knowledge.ktview.kt.cash

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.entity.RedWslConfigEntity
import com.pelvezo.knowledge.mvp.contract.ExchangeBalanceContract
import com.pelvezo.knowledge.mvp.presenter.ExchangeBalancePresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

class ConvertKt : BaseKt(), ExchangeBalanceContract.view {
    override fun dismissProgressDialog() {
        // BaseKt and the contract's view interface both supply this method, so Kotlin needs the
        // explicit super qualifier to choose the interface version. The same applies to the other
        // two delegating overrides.
        super<ExchangeBalanceContract.view>.dismissProgressDialog()
    }

    override fun showProgressDialog() {
        super<ExchangeBalanceContract.view>.showProgressDialog()
    }

    private val mPresenter = ExchangeBalancePresenter(this, this)
    override fun getMPresenter() = mPresenter
    override fun initViews() {
    }

    override fun showToast(text: String, context: Context, time: Int) {
        super<ExchangeBalanceContract.view>.showToast(text, context, time)
    }

    override fun getLayoutId(): Int {
        return R.layout.kt_convert
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These labels come from app-wide cached values, which may be stale until a conversion
        // result calls setBalanceNum.
        findViewById<TextView>(R.id.convertToRedTv).text = "威币，现有${BaseApplication.getInstance().useWsl}威币"
        findViewById<TextView>(R.id.convertToWslTv).text = "现有${BaseApplication.getInstance().myRed}元"
        findViewById<TextView>(R.id.convertToWsl1Tv).text = "元，可用${BaseApplication.getInstance().useRed}元"
        findViewById<RelativeLayout>(R.id.convertBackBtn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.convertToRedBtn).setOnClickListener {
            val convertEd1 = findViewById<EditText>(R.id.convertEd1)
            val str = convertEd1.text.toString()
            // The multiple check runs first and lets an empty or non-numeric string through.
            // CheckData then rejects it, so every later toInt() parses. The minimum here is 100
            // coins.
            if (!CheckBaseWslData(str)) return@setOnClickListener
            if (!CheckData(str, 100)) return@setOnClickListener
            // The total balance is checked first, then the available balance, and each failure has
            // its own message.
            if (str.toInt() > BaseApplication.getInstance().myWsl) {
                ToastUtil.ToastCenter(this, "账户威币不足！")
                return@setOnClickListener
            }
            if (str.toInt() > BaseApplication.getInstance().useWsl) {
                ToastUtil.ToastCenter(this, "账户可用威币不足！")
                return@setOnClickListener
            }
            val jsonObject = JSONObject()
            jsonObject.put("balanceWsl", str.toInt())
            mPresenter.sendToRedParameter(jsonObject)
        }
        findViewById<TextView>(R.id.convertToWslBtn).setOnClickListener {
            val convertEd2 = findViewById<EditText>(R.id.convertEd2)
            val str = convertEd2.text.toString()
            if (!CheckData(str, 1)) return@setOnClickListener
            if (str.toInt() > BaseApplication.getInstance().myRed) {
                ToastUtil.ToastCenter(this, "账户红包不足！")
                return@setOnClickListener
            }
            if (str.toInt() > BaseApplication.getInstance().useRed) {
                ToastUtil.ToastCenter(this, "账户可用红包不足！")
                return@setOnClickListener
            }
            val jsonObject = JSONObject()
            jsonObject.put("balanceRed", str.toInt())
            mPresenter.sendToWslParameter(jsonObject)
        }
        // The config is requested last. Until showConfigResult runs, baseWsl stays -1 and the
        // coin-to-red button only shows the missing-ratio toast.
        mPresenter.sendFindRedWslConfigParameter()
    }

    /**
     * Returns true only for a non-empty integer of at least num. For example, with num 100, "50"
     * is rejected as too small and "abc" as badly formatted.
     */
    fun CheckData(content: String, num: Int): Boolean {
        if (StringUtils.isNUll(content)) {
            ToastUtil.ToastCenter(this, "数额不能为空!")
            return false
        }
        val value = content.toIntOrNull()
        if (value == null) {
            ToastUtil.ToastCenter(this, "数额格式不正确!")
            return false
        }
        if (value < num) {
            ToastUtil.ToastCenter(this, "数额不能小于$num!")
            return false
        }
        return true
    }

    /**
     * With baseWsl 10, "250" passes and "255" fails. Text that does not parse counts as 0, passes
     * here, and is rejected later by CheckData.
     */
    fun CheckBaseWslData(content: String): Boolean {
        if (baseWsl < 0) {
            ToastUtil.ToastCenter(this, "未获取到兑换比例！")
            return false
        }
        if (!StringUtils.isNUll(content) && (content.toIntOrNull() ?: 0) % baseWsl != 0) {
            ToastUtil.ToastCenter(this, "数额必须为" + baseWsl + "的倍数")
            return false
        }
        return true
    }

    override fun showToRedResult(obj: JSONObject) {
        setBalanceNum(obj)
    }

    override fun showToRedErrorResult(bool: Boolean, result: Result) {
        ToastUtil.ToastCenter(this, result.message)
    }

    override fun showToWslResult(obj: JSONObject) {
        setBalanceNum(obj)
    }

    override fun showToWslErrorResult(bool: Boolean, result: Result) {
        ToastUtil.ToastCenter(this, result.message)
    }

    /**
     * The value -1 marks that no conversion ratio has been received yet.
     */
    var baseWsl = -1
    override fun showConfigResult(entity: RedWslConfigEntity) {
        baseWsl = entity.toNums
        // With nums 1 and toNums 100, the label reads 100 coins = 1 yuan. Both labels get the same
        // text.
        findViewById<TextView>(R.id.convertBalance1Tv).text = "兑换比例:" + entity.nums * entity.toNums + "威币=" + entity.nums + "元红包"
        findViewById<TextView>(R.id.convertBalance2Tv).text = "兑换比例:" + entity.nums * entity.toNums + "威币=" + entity.nums + "元红包"
    }

    override fun showConfigErrorResult(bool: Boolean, result: Result) {
        ToastUtil.ToastCenter(this, result.message)
    }

    fun setBalanceNum(obj: JSONObject) {
        BaseApplication.getInstance().myWsl = obj.get("balanceWsl").toString().toDouble().toInt()
        BaseApplication.getInstance().myRed = obj.get("balanceRed").toString().toDouble().toInt()
        BaseApplication.getInstance().useRed = obj.get("useRed").toString().toDouble().toInt()
        BaseApplication.getInstance().useWsl = obj.get("useWsl").toString().toDouble().toInt()
        findViewById<TextView>(R.id.convertToRedTv).text = "威币，现有${BaseApplication.getInstance().useWsl}威币"
        findViewById<TextView>(R.id.convertToWslTv).text = "现有${BaseApplication.getInstance().myRed}元"
        findViewById<TextView>(R.id.convertToWsl1Tv).text = "元，可用${BaseApplication.getInstance().useRed}元"
    }
}
