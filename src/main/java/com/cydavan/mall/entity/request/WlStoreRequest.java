/*
 * Describes one page of a store search; the filters live in the nested ObjBean, which is the type
 * argument handed to BasePageRequest.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Paged store search.
 */
public class WlStoreRequest extends BasePageRequest<WlStoreRequest.ObjBean> {

    /**
     * Filters of the store search. -1 in storeStatus or claim means any; 0 in the ids means none.
     */
    public static class ObjBean implements Serializable {
        /**
         * searchStr and cityCode are the only filters that can be null; every other field is a
         * primitive that starts at 0.
         */
        private String searchStr;
        private String cityCode;
        /**
         * latitude and longitude start at 0.0, so a request built without a location carries the
         * point 0,0 rather than no point at all.
         */
        private double latitude;
        private double longitude;
        private int ageValue;
        private int autoSort;
        /**
         * storeStatus and claim start at 0, not at the -1 that means any, so a caller who wants no
         * filter on them has to set -1 explicitly.
         */
        private int storeStatus;
        private int claim;
        /**
         * categoryId and subCategoryId start at 0, which already means none, so leaving them unset
         * applies no category filter.
         */
        private int categoryId;
        private int subCategoryId;

        public String getSearchStr() {
            return searchStr;
        }

        public void setSearchStr(String searchStr) {
            this.searchStr = searchStr;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getAgeValue() {
            return ageValue;
        }

        public void setAgeValue(int ageValue) {
            this.ageValue = ageValue;
        }

        public int getAutoSort() {
            return autoSort;
        }

        public void setAutoSort(int autoSort) {
            this.autoSort = autoSort;
        }

        public int getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(int storeStatus) {
            this.storeStatus = storeStatus;
        }

        public int getClaim() {
            return claim;
        }

        public void setClaim(int claim) {
            this.claim = claim;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getSubCategoryId() {
            return subCategoryId;
        }

        public void setSubCategoryId(int subCategoryId) {
            this.subCategoryId = subCategoryId;
        }
    }
}
