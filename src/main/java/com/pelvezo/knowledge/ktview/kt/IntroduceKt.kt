/*
 * Runs a screen for editing a free-text introduction. The text field is prefilled from the
 * "introduceData" extra. Submitting sends {"introduce": text} through IntroducePresenter. On
 * success the screen returns the text to the caller and finishes; on failure it shows the server
 * message and stays open.
 */
package com.pelvezo.knowledge.ktview.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.mvp.contract.IntroduceContract
import com.pelvezo.knowledge.mvp.presenter.IntroducePresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.views.EditTextUtil
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_introduce.*

/**
 * @describe 修改简介页
 */
class IntroduceKt : BaseKt(), IntroduceContract.view {
    private val mPresenter = IntroducePresenter(this, this)
    override fun getMPresenter() = mPresenter

    override fun getLayoutId(): Int = R.layout.kt_introduce

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EditTextUtil.editTextSlide(introEd)
        introBackBtn.setOnClickListener { finish()}
        val mIntent = intent
        // The extra may be absent; when present, the cursor is placed after its last character,
        // and the !! relies on StringUtils.isNUll having already returned false.
        val introData = mIntent.getStringExtra("introduceData")
        if (!StringUtils.isNUll(introData)) {
            introEd.setText(introData)
            introEd.setSelection(introData!!.length)
        }
        introSubmitBtn.setOnClickListener(View.OnClickListener {
            val content = introEd.text.toString()
            // Empty content stops here with a toast, before any request is made.
            if (StringUtils.isNUll(content)) {
                ToastUtil.ToastCenter(this, "内容不能为空!")
                return@OnClickListener
            }
            val parameter = JSONObject()
            parameter["introduce"] = content
            mPresenter.sendParameter(parameter)
        })
    }
    override fun showResult(success: Boolean, result: Result) {
        if (!success)
            ToastUtil.ToastCenter(this, result.message)
        else if (success) {
            val intent = Intent()
            // The caller receives the text under "content" with RESULT_OK. It is read when the
            // result arrives, so it matches the field at that moment.
            intent.putExtra("content", introEd.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
