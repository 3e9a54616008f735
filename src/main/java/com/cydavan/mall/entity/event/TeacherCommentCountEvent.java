/*
 * Event payload carrying one integer teacher comment count, which reads as 0 until
 * setTeacherCommentCount is called.
 */
package com.cydavan.mall.entity.event;

public class TeacherCommentCountEvent {
    private int teacherCommentCount;

    public int getTeacherCommentCount() {
        return teacherCommentCount;
    }

    public void setTeacherCommentCount(int teacherCommentCount) {
        this.teacherCommentCount = teacherCommentCount;
    }
}
