/*
 * Pairs a view interface, extending IView, with a presenter interface for one ad-details request:
 * the presenter takes a fastjson JSONObject, and the view has a typed success callback and a
 * separate Result-based error callback.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.ad.AdvertisementDetailsEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class AdvertisementDetailsContract{

    interface view : IView {
        fun showSelectAdDetailByAdIdResult(success : Boolean, result: AdvertisementDetailsEntity)

        fun showErrorResult(success : Boolean, result:Result)
    }


    interface presenter {
        fun sendSelectAdDetailByAdIdParameter(obj: JSONObject)
    }
}
