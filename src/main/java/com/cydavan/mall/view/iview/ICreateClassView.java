/*
 * A single callback that delivers the ClassInfo of a newly created class.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.ClassInfo;

public interface ICreateClassView {
    void onCreateClassSuccess(ClassInfo classInfo);
}
