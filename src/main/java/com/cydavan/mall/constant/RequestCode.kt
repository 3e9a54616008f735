/*
 * Holds the single named request code value, 10200.
 */
package com.cydavan.mall.constant

object RequestCode {
    const val REQUEST_200 = 10200
}
