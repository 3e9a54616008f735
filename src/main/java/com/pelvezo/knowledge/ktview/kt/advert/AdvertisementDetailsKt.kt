/*
 * Shows the details of one advertisement. On creation it sends the "adId" extra it was started
 * with to the presenter, which answers through one of two callbacks. On success the title is set
 * and one view per content item is added to a linear layout in list order: text items become text
 * views and file items become images loaded by Glide. Tapping an image opens PictureKt with that
 * image's path, and a failure shows a centered toast with the result message.
 */
package com.pelvezo.knowledge.ktview.kt.advert

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.entity.ad.AdvertisementDetailsEntity
import com.pelvezo.knowledge.ktview.kt.PictureKt
import com.pelvezo.knowledge.mvp.contract.AdvertisementDetailsContract
import com.pelvezo.knowledge.mvp.presenter.AdvertisementDetailsPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.bumptech.glide.Glide
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.R

/**
 * Implements the contract's view so that the presenter can call back into this activity.
 */
class AdvertisementDetailsKt : BaseKt(), AdvertisementDetailsContract.view {
    /**
     * The presenter is built once, with this activity passed for both arguments, and getMPresenter
     * returns this same instance.
     */
    private val mPresenter = AdvertisementDetailsPresenter(this, this)
    override fun getMPresenter() = mPresenter

    override fun getLayoutId(): Int = R.layout.kt_advertisementdetails

    override fun initViews() {
    }

    /**
     * If the "adId" extra is absent, getStringExtra returns null, and that null is what gets put
     * into the JSON.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RelativeLayout>(R.id.advertisementDBackBtn).setOnClickListener {
            finish()
        }

        //声明Json
        val jsonObject = JSONObject()
        //向Json中添加前一页传过来的adId
        jsonObject.put("adId", intent.getStringExtra("adId"))
        //发送网络请求
        mPresenter.sendSelectAdDetailByAdIdParameter(jsonObject)
    }

    /**
     * Only the message is shown, and the success flag is ignored.
     */
    override fun showErrorResult(success: Boolean, result: Result) {
        ToastUtil.ToastCenter(this, result.message)
    }

    /**
     * Views are only appended and never cleared, so a second result would add its items after the
     * first result's items.
     */
    override fun showSelectAdDetailByAdIdResult(success: Boolean, result: AdvertisementDetailsEntity) {
        //设置标题
        findViewById<TextView>(R.id.advertisementDtitleTv).text = result.title

        //循环返回每个元素
        for (item in result.content) {
            // An item whose type is neither "text" nor "file" matches no branch and adds nothing.
            when {
                item.type == "text" -> {
                    //创建View
                    val textView = View.inflate(this, R.layout.view_text, null)
                    //向View中添加数据
                    textView.findViewById<TextView>(R.id.view_commonItemTv).text = item.value
                    //将View添加进项目中
                    findViewById<LinearLayout>(R.id.advertisementDLayout).addView(textView)
                }
                item.type == "file" -> {
                    //创建View
                    val imgView = View.inflate(this, R.layout.view_img, null)
                    //向View中添加数据
                    val roundedImageView = imgView.findViewById<RoundedImageView>(R.id.view_commonItemImg)
                    // If the load fails, the error icon is shown in its place.
                    Glide.with(this).load(item.value).error(R.mipmap.icon_loadimgerror).into(roundedImageView)

                    //设置点击事件
                    roundedImageView.setOnClickListener {
                        //创建一个Intent对象
                        val intent = Intent()
                        //向Intent中添加图片路径
                        intent.putExtra("imgPath", item.value)
                        //设置下一个界面
                        intent.setClass(this, PictureKt::class.java)
                        // Each listener captures its own item, so every image opens its own path;
                        // the local intent hides the activity's intent property here.
                        startActivity(intent)
                    }

                    //将View添加进项目中
                    findViewById<LinearLayout>(R.id.advertisementDLayout).addView(imgView)
                }
            }
        }
    }
}
