package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Paged request of a store's courses, with the sort column (sidx) and order (sord).
 */
public class WlStoreCourseRequest extends BasePageRequest<WlStoreCourseRequest.ObjBean> {

    private String sidx;
    private String sord;

    public String getSidx() {
        return sidx;
    }

    public void setSidx(String sidx) {
        this.sidx = sidx;
    }

    public String getSord() {
        return sord;
    }

    public void setSord(String sord) {
        this.sord = sord;
    }

    /**
     * Filter: the store.
     */
    public static class ObjBean implements Serializable {
        private int storeId;

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }
}
