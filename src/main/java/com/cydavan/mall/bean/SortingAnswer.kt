/*
 * Holds one click count, starting at 0, and is Serializable.
 */
package com.cydavan.mall.bean

import java.io.Serializable

class SortingAnswer : Serializable {
    var clickNumber = 0
}
