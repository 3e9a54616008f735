package com.cydavan.mall.custom;

/**
 * Load views of the comment list on a teacher's page: inline states, "暂无评价" without comments,
 * and no footer once all comments are shown.
 */
public class TeacherCommentLoadView extends InlineLoadView {

    public TeacherCommentLoadView() {
        super("暂无评价", true);
    }
}
