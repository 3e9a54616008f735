/*
 * A paged request for a course's teacher list. BasePageRequest is parameterized with the nested
 * Obj, which carries only the storeCourseId.
 */
package com.cydavan.mall.entity;

import com.cydavan.mall.entity.request.BasePageRequest;

/**
 * @ Description 拼课老师列表
 **/


public class CourseTeacherListRequest extends BasePageRequest<CourseTeacherListRequest.Obj> {

    public static class Obj {
        public int storeCourseId;

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }
    }

}
