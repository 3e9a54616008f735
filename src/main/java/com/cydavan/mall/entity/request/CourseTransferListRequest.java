package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Paged request of the course transfer market.
 */
public class CourseTransferListRequest extends BasePageRequest<CourseTransferListRequest.ObjBean> {

    /**
     * Filters: search text and category (null for all).
     */
    public static class ObjBean implements Serializable {
        private String searchStr;
        private Integer categoryId;

        public String getSearchStr() {
            return searchStr;
        }

        public void setSearchStr(String searchStr) {
            this.searchStr = searchStr;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }
    }
}
