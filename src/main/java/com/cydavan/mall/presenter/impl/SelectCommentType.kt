/*
 * Captures DataBase<List<Comment>> as a Gson Type for parsing the comment list reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.Comment
import com.cydavan.mall.bean.DataBase

class SelectCommentType : TypeToken<DataBase<List<Comment>>>()
