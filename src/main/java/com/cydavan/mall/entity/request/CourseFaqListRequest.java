/*
 * Paged FAQ-list query for one course, passing its single-field Obj as the type argument of
 * BasePageRequest.
 */
package com.cydavan.mall.entity.request;

public class CourseFaqListRequest extends BasePageRequest<CourseFaqListRequest.Obj>{

    /**
     * storeCourseId : 0
     */

    public static class Obj{

        private int storeCourseId;

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }

    }
}
