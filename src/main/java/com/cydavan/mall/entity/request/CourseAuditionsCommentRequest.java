/*
 * Paged query for audition comments; the nested Obj, holding one course id, is the type argument
 * passed to BasePageRequest.
 */
package com.cydavan.mall.entity.request;

public class CourseAuditionsCommentRequest extends BasePageRequest<CourseAuditionsCommentRequest.Obj>{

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
