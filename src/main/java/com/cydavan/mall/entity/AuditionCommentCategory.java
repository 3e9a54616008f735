/*
 * Groups a list of options under one category id and name, where each option is a nested static
 * bean with its own id, name and a boolean select flag. Both levels are mutable JavaBeans with no
 * validation, so whoever holds the object shares the list reference and every flag with other
 * holders.
 */
package com.cydavan.mall.entity;

import java.util.List;

public class AuditionCommentCategory {

    private int commentCategoryId;
    private String commentCategoryName;
    /**
     * Stays null until setSelectionRespList is called, and the getter hands back this same list
     * instance rather than a copy.
     */
    private List<SelectionRespListBean> selectionRespList;

    public int getCommentCategoryId() {
        return commentCategoryId;
    }

    public void setCommentCategoryId(int commentCategoryId) {
        this.commentCategoryId = commentCategoryId;
    }

    public String getCommentCategoryName() {
        return commentCategoryName;
    }

    public void setCommentCategoryName(String commentCategoryName) {
        this.commentCategoryName = commentCategoryName;
    }

    public List<SelectionRespListBean> getSelectionRespList() {
        return selectionRespList;
    }

    public void setSelectionRespList(List<SelectionRespListBean> selectionRespList) {
        this.selectionRespList = selectionRespList;
    }

    /**
     * Static, so an option can be created and filled on its own without an enclosing category
     * instance.
     */
    public static class SelectionRespListBean {

        private int commentSelectionId;
        private String commentSelectionName;
        /**
         * Starts false for a new option and changes only through setSelect.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getCommentSelectionId() {
            return commentSelectionId;
        }

        public void setCommentSelectionId(int commentSelectionId) {
            this.commentSelectionId = commentSelectionId;
        }

        public String getCommentSelectionName() {
            return commentSelectionName;
        }

        public void setCommentSelectionName(String commentSelectionName) {
            this.commentSelectionName = commentSelectionName;
        }
    }
}
