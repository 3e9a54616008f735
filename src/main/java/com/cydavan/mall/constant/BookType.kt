/*
 * Integer codes for the three book kinds, numbered 1 to 3.
 */
package com.cydavan.mall.constant

object BookType {
    const val PICTURE = 1
    const val SOUND = 2
    const val ELITE = 3
}
