/*
 * Paged teacher-comment query; its static nested Obj carries only the store teacher id, which
 * defaults to 0.
 */
package com.cydavan.mall.entity.request;

public class TeacherCommentRequest extends BasePageRequest<TeacherCommentRequest.Obj>{
    public static class Obj{

        private int storeTeacherId;


        public int getStoreTeacherId() {
            return storeTeacherId;
        }

        public void setStoreTeacherId(int storeTeacherId) {
            this.storeTeacherId = storeTeacherId;
        }

    }
}
