/*
 * Paged comment-list query whose Obj filter carries a comment type, a course id and a comment
 * label id.
 */
package com.cydavan.mall.entity.request;

public class CourseCommentListRequest extends BasePageRequest<CourseCommentListRequest.Obj>{

    /**
     * commentType : 0
     * storeCourseId : 0
     */

    public static class Obj{

        private int commentType;
        private int storeCourseId;
        /**
         * Not listed in the sample above; like the other two filters it is a primitive int that
         * defaults to 0 when not set.
         */
        private int courseCommentLabelId;

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }

        public int getCourseCommentLabelId() {
            return courseCommentLabelId;
        }

        public void setCourseCommentLabelId(int courseCommentLabelId) {
            this.courseCommentLabelId = courseCommentLabelId;
        }
    }
}
