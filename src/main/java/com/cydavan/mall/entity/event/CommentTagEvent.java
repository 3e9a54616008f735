/*
 * Carries one course comment label id as an event payload; it is 0 until setCourseCommentLabelId
 * is called.
 */
package com.cydavan.mall.entity.event;

public class CommentTagEvent {
    private int courseCommentLabelId;

    public int getCourseCommentLabelId() {
        return courseCommentLabelId;
    }

    public void setCourseCommentLabelId(int courseCommentLabelId) {
        this.courseCommentLabelId = courseCommentLabelId;
    }
}
