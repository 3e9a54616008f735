/*
 * Groups the user's shelf lists: books holds StudentClassBook items, while the other four hold
 * ShelfDetail.
 */
package com.cydavan.mall.bean

import java.io.Serializable

class UserShelf : Serializable {
    var buy: List<ShelfDetail>? = null
    var books: List<StudentClassBook>? = null
    var store: List<ShelfDetail>? = null
    var history: List<ShelfDetail>? = null
    var res: List<ShelfDetail>? = null
}
