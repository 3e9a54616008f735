/*
 * Plain data for the category tree. A CategoryEntity is the top level, and its childList nests
 * ChildListBeanX objects that use the same class for the level below, so the tree is walked by
 * calling getChildList at each node. Both classes only hold fields with getters and setters and
 * implement Serializable, so a whole tree can be passed as one Serializable value.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level course category with its second- and third-level children.
 */
public class CategoryEntity implements Serializable {

    private int categoryId;
    private String categoryName;
    /**
     * Null until set, so callers that loop over it must check for null as well as for empty.
     */
    private List<ChildListBeanX> childList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ChildListBeanX> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBeanX> childList) {
        this.childList = childList;
    }

    /**
     * A second- or third-level category; a second-level one lists its third-level children.
     */
    public static class ChildListBeanX implements Serializable {
        private int categoryId;
        private String categoryName;
        /**
         * Only the nested level has a picture; the top-level class has no such field.
         */
        private String picture;
        /**
         * Same type as the enclosing list, so the types themselves allow nesting to any depth.
         */
        private List<ChildListBeanX> childList;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public List<ChildListBeanX> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBeanX> childList) {
            this.childList = childList;
        }
    }
}
