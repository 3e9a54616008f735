/*
 * Paged course-table list query whose type argument is the inner Obj, which mirrors a course table
 * row: buyCourse, end time, table and course ids, title, creation time and user id, all ints
 * except the title string.
 */
package com.cydavan.mall.entity.request;

public class CourseTableListRequest extends  BasePageRequest<CourseTableListRequest.Obj>{

   /**
    * Obj is declared without static, so creating one needs an existing CourseTableListRequest, as
    * in request.new Obj(); the Obj in CourseCommentListRequest, by contrast, is static.
    */
   public class Obj{

        /**
         * buyCourse : 0
         * courseEtime : 0
         * courseTableId : 0
         * courseTitle : string
         * createTime : 0
         * storeCourseId : 0
         * userId : 0
         */

        private int buyCourse;
        /**
         * Held as an int, while CourseTableAddRequest keeps courseEtime as a long; a value copied
         * from there into here must fit the int range, at most 2147483647.
         */
        private int courseEtime;
        private int courseTableId;
        private String courseTitle;
        private int createTime;
        private int storeCourseId;
        private int userId;

        public int getBuyCourse() {
            return buyCourse;
        }

        public void setBuyCourse(int buyCourse) {
            this.buyCourse = buyCourse;
        }

        public int getCourseEtime() {
            return courseEtime;
        }

        public void setCourseEtime(int courseEtime) {
            this.courseEtime = courseEtime;
        }

        public int getCourseTableId() {
            return courseTableId;
        }

        public void setCourseTableId(int courseTableId) {
            this.courseTableId = courseTableId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
