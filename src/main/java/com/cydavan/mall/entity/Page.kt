/*
 * Serializable page module holding content, ids, module type, style and show/support flags.
 */
package com.cydavan.mall.entity

import java.io.Serializable

class Page : Serializable {
    var content = ""
    var moduleId = 0
    var moduleType = 0
    var no = 0
    var pageDetailId = 0
    var realContent:Any? = null
    var style = ""
    var tempName = ""
    var show = true
    var support = true
}
