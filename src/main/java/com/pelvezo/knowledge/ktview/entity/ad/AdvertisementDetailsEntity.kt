/*
 * Holds one advertisement as mutable properties, with its body split into Child parts kept in
 * content. Every constructor argument is required.
 */
package com.pelvezo.knowledge.ktview.entity.ad

class AdvertisementDetailsEntity(
    var status: String,
    var optId: String,
    var id: String,
    var imgFileId: String,
    var merchantId: String,
    var enclosure: String,
    var createTime: String,
    var imgUrl: String,
    var content: List<Child>,
    var enclosures: String,
    var title: String,
    var avatar: String,
    var updateTime: String,
    var weight: String,
    var showContent: String,
    var nickName: String,
    var resume: String
) {

    /**
     * Each Child carries three required String fields: type, enclosureId and value.
     */
    class Child(
        var type: String,
        var enclosureId: String,
        var value: String
    )
}
