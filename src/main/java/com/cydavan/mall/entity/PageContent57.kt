/*
 * Serializable holder for a single show flag, which defaults to true.
 */
package com.cydavan.mall.entity

import java.io.Serializable

class PageContent57 : Serializable {
    var show = true
}
