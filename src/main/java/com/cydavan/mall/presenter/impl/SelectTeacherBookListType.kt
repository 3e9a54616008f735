/*
 * Captures DataBase<List<TeacherBooks>> as a Gson Type so the teacher book list parses typed.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.TeacherBooks

class SelectTeacherBookListType : TypeToken<DataBase<List<TeacherBooks>>>()
