/*
 * Holds everything shown on one store's detail view as a mutable bean: scalar facts about the
 * store, counts and ratings, and lists of pictures, courses, teachers, coupons, description
 * pictures and course labels. Every field is private and is reached only through a plain getter
 * and setter pair with no validation, conversion or defaulting, so what a caller or deserializer
 * sets is exactly what is read back. Three nested static classes describe list elements: two
 * picture shapes with identical fields and one course shape. Nothing is initialized, so unset
 * numbers read as 0 and unset strings and lists read as null.
 */
package com.cydavan.mall.entity;

import java.util.List;

/**
 * Instances are plain mutable objects with no synchronization, so an instance filled on one thread
 * and read on another needs outside coordination.
 */
public class StoreDetailEntity {
    /**
     * Stored as doubles here, while the nested course type keeps its coordinates as text. An unset
     * coordinate reads as 0.0, which cannot be told apart from a real zero.
     */
    private double longitude;
    private double latitude;
    /**
     * Defaults to 0 when never set. Nothing links it to the storeId carried by each course in
     * courseList.
     */
    private int storeId;
    private String storeName;
    private String subName;
    private String storeLogo;
    private String address;
    private String phone;
    private String storeDesc;
    private String teachersDesc;
    /**
     * Held as an int here but as a String on each course, so comparing the two needs a parse.
     */
    private int auditionsRate;
    /**
     * Like the other int counters below, nothing limits the range. A missing value and a real zero
     * both read as 0.
     */
    private int starGrade;
    private int goodComments;
    private int badComments;
    private int courseNum;
    private int saleNum;
    private int userNum;
    /**
     * A single String, kept apart from the typed picList; nothing here parses it or keeps the two
     * in step.
     */
    private String dtlPicList;
    /**
     * Text form held next to couponList; neither is derived from the other in this class.
     */
    private String couponStr;
    /**
     * Held as an int, not a boolean, so any value is accepted. The same holds for haveCoupon, and
     * neither is checked against couponList.
     */
    private int haveGroup;
    private int haveCoupon;
    /**
     * An int here, but a String on each nested course.
     */
    private int merchantId;
    private int totalArea;//门店面积
    private String storeCategoryContentName;//门店分类
    /**
     * Set independently; nothing here recomputes it from the prices in courseList, so keeping it
     * consistent is the caller's job.
     */
    private int minPrice;//课程最低价格
    private int claim;//是否认领
    /**
     * Kept separate from address; no setter keeps address, address1 and address2 consistent with
     * each other.
     */
    private String address1;//门店省市区
    private String address2;//门店地址
    /**
     * Each list is null until its setter runs, so callers must null-check before iterating.
     */
    private List<PicListBean> picList;
    private List<CourseListBean> courseList;
    private List<TeacherEntity> teacherList;
    private List<CouponEntity> couponList;
    private List<DescPicListBean> descPicList;
    private List<CourseLabelEntity> wlCourseLabelList;
    private int favoriteId;//0表示没有收藏,>0就是已收藏

    /**
     * Like every getter here, returns the stored value with no fallback; a primitive never set
     * reads as 0.
     */
    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * A store that has never been located reads as (0.0, 0.0) through this pair.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    public String getTeachersDesc() {
        return teachersDesc;
    }

    public void setTeachersDesc(String teachersDesc) {
        this.teachersDesc = teachersDesc;
    }

    public int getAuditionsRate() {
        return auditionsRate;
    }

    public void setAuditionsRate(int auditionsRate) {
        this.auditionsRate = auditionsRate;
    }

    public int getStarGrade() {
        return starGrade;
    }

    public void setStarGrade(int starGrade) {
        this.starGrade = starGrade;
    }

    public int getGoodComments() {
        return goodComments;
    }

    public void setGoodComments(int goodComments) {
        this.goodComments = goodComments;
    }

    public int getBadComments() {
        return badComments;
    }

    public void setBadComments(int badComments) {
        this.badComments = badComments;
    }

    /**
     * Not derived from courseList.size(), so the two can differ.
     */
    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    /**
     * Returns the raw string as set; any structure inside it is left to the caller.
     */
    public String getDtlPicList() {
        return dtlPicList;
    }

    public void setDtlPicList(String dtlPicList) {
        this.dtlPicList = dtlPicList;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getCouponStr() {
        return couponStr;
    }

    public void setCouponStr(String couponStr) {
        this.couponStr = couponStr;
    }

    public int getHaveGroup() {
        return haveGroup;
    }

    public void setHaveGroup(int haveGroup) {
        this.haveGroup = haveGroup;
    }

    public int getHaveCoupon() {
        return haveCoupon;
    }

    public void setHaveCoupon(int haveCoupon) {
        this.haveCoupon = haveCoupon;
    }

    /**
     * Returns whatever was last set, even if courseList later changes.
     */
    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Returns the same list object that was set, not a copy, so changes made through the result
     * are visible to every holder of this entity.
     */
    public List<PicListBean> getPicList() {
        return picList;
    }

    /**
     * Stores the caller's reference as is, so later mutation of that list by the caller shows
     * through getPicList.
     */
    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Same live-reference behaviour as the other list getters; null until setCouponList runs.
     */
    public List<CouponEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponEntity> couponList) {
        this.couponList = couponList;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherEntity> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Element type differs from the nested course shape; these are label entities, not
     * CourseListBean items.
     */
    public List<CourseLabelEntity> getWlCourseLabelList() {
        return wlCourseLabelList;
    }

    public void setWlCourseLabelList(List<CourseLabelEntity> wlCourseLabelList) {
        this.wlCourseLabelList = wlCourseLabelList;
    }

    /**
     * Items here are DescPicListBean, a separate class from the picList items even though the
     * fields match.
     */
    public List<DescPicListBean> getDescPicList() {
        return descPicList;
    }

    public void setDescPicList(List<DescPicListBean> descPicList) {
        this.descPicList = descPicList;
    }

    public int getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(int totalArea) {
        this.totalArea = totalArea;
    }

    public String getStoreCategoryContentName() {
        return storeCategoryContentName;
    }

    public void setStoreCategoryContentName(String storeCategoryContentName) {
        this.storeCategoryContentName = storeCategoryContentName;
    }

    /**
     * Any int is accepted; no check limits it to a fixed set of values.
     */
    public int getClaim() {
        return claim;
    }

    public void setClaim(int claim) {
        this.claim = claim;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * Plain read of the stored int; nothing here looks the value up or keeps it in step.
     */
    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    /**
     * Element type of picList. Being static, it holds no reference to an outer entity and can be
     * built on its own. Its fields are identical to DescPicListBean, but the two classes are
     * unrelated types, so moving an item between picList and descPicList means copying field by
     * field.
     */
    public static class PicListBean {

        private int pictureId;
        private int picPurpose;
        private int purposeId;
        /**
         * A single String despite the Arr suffix; any list it holds is not split or parsed here.
         */
        private String purposeIdArr;
        private int pictureType;
        private String picture;
        /**
         * Only stored; nothing in this class sorts by it, so list order is whatever order the
         * setter received.
         */
        private int sortOrder;
        /**
         * An int flag with no range check; any value set is returned unchanged.
         */
        private int display;
        private String pictureTypeArr;
        private String pictureTypeName;

        public int getPictureId() {
            return pictureId;
        }

        public void setPictureId(int pictureId) {
            this.pictureId = pictureId;
        }

        public int getPicPurpose() {
            return picPurpose;
        }

        public void setPicPurpose(int picPurpose) {
            this.picPurpose = picPurpose;
        }

        public int getPurposeId() {
            return purposeId;
        }

        public void setPurposeId(int purposeId) {
            this.purposeId = purposeId;
        }

        public String getPurposeIdArr() {
            return purposeIdArr;
        }

        public void setPurposeIdArr(String purposeIdArr) {
            this.purposeIdArr = purposeIdArr;
        }

        public int getPictureType() {
            return pictureType;
        }

        public void setPictureType(int pictureType) {
            this.pictureType = pictureType;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public String getPictureTypeArr() {
            return pictureTypeArr;
        }

        public void setPictureTypeArr(String pictureTypeArr) {
            this.pictureTypeArr = pictureTypeArr;
        }

        public String getPictureTypeName() {
            return pictureTypeName;
        }

        public void setPictureTypeName(String pictureTypeName) {
            this.pictureTypeName = pictureTypeName;
        }
    }

    /**
     * Element type of courseList. Many numeric-looking values are held as text, among them scores,
     * coordinates, numMin and merchantId. Reading them as numbers needs a parse that can fail on
     * null or non-numeric text.
     */
    public static class CourseListBean {

        private int storeCourseId;//课程id
        /**
         * Repeats a store id per course; nothing ties it to the outer entity's storeId.
         */
        private int storeId;
        private int categoryId;
        private String categoryIdsStr;
        private String categoryName;
        private String title;
        private String courseLogo;
        private String summary;
        /**
         * No check keeps ageMin at or below ageMax; a course can carry any pair of values.
         */
        private int ageMin;
        private int ageMax;
        /**
         * A String while numMax is an int, so a range check between them first needs numMin
         * parsed.
         */
        private String numMin;
        private int numMax;
        private int chargeType;
        /**
         * basicPrice and startPrice are independent ints; neither is derived from the other or
         * from the outer minPrice.
         */
        private int basicPrice;
        private int startPrice;
        private int timeLen;
        private int audition;
        private int auditionType;
        private int auditionCost;
        private int refundPeriod;
        private int refund7Days;
        private String courseDesc;
        /**
         * Held as a long while updateTime is a String, so the two timestamps need different
         * handling to compare.
         */
        private long createTime;
        private String updateTime;
        private int soldNumber;
        private int sortOrder;
        private int courseStatus;
        /**
         * Text here, unlike the int auditionsRate on the outer entity.
         */
        private String auditionsRate;
        private String courseTimeType;
        private String courseTimeInfo;
        /**
         * The score fields from here to teacherScore are Strings, so arithmetic such as averaging
         * needs a parse first.
         */
        private String starScore;
        private String contentScore;
        private String totalComments;
        /**
         * Both comment fields are plain Strings rather than lists; any items inside them are not
         * parsed here.
         */
        private String pjCourseCommentList;
        private String pjCourseCommentLabelList;
        private String envScore;
        private String teacherScore;
        private String searchStr;
        /**
         * Text coordinates, unlike the double pair on the outer entity; converting needs a parse
         * and a null check.
         */
        private String longitude;
        private String latitude;
        private String ageValue;
        private String cityCode;
        private String autoSort;
        /**
         * These three are plain Strings, not typed lists or objects; their contents are opaque to
         * this class.
         */
        private String wlCourseItemList;
        private String wlGroupBuying;
        private String wlGroupItemList;
        /**
         * A String here, while the outer entity holds merchantId as an int.
         */
        private String merchantId;

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryIdsStr() {
            return categoryIdsStr;
        }

        public void setCategoryIdsStr(String categoryIdsStr) {
            this.categoryIdsStr = categoryIdsStr;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public void setCourseLogo(String courseLogo) {
            this.courseLogo = courseLogo;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getAgeMin() {
            return ageMin;
        }

        public void setAgeMin(int ageMin) {
            this.ageMin = ageMin;
        }

        public int getAgeMax() {
            return ageMax;
        }

        public void setAgeMax(int ageMax) {
            this.ageMax = ageMax;
        }

        public String getNumMin() {
            return numMin;
        }

        public void setNumMin(String numMin) {
            this.numMin = numMin;
        }

        public int getNumMax() {
            return numMax;
        }

        public void setNumMax(int numMax) {
            this.numMax = numMax;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public int getBasicPrice() {
            return basicPrice;
        }

        public void setBasicPrice(int basicPrice) {
            this.basicPrice = basicPrice;
        }

        public int getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(int startPrice) {
            this.startPrice = startPrice;
        }

        public int getTimeLen() {
            return timeLen;
        }

        public void setTimeLen(int timeLen) {
            this.timeLen = timeLen;
        }

        public int getAudition() {
            return audition;
        }

        public void setAudition(int audition) {
            this.audition = audition;
        }

        public int getAuditionType() {
            return auditionType;
        }

        public void setAuditionType(int auditionType) {
            this.auditionType = auditionType;
        }

        public int getAuditionCost() {
            return auditionCost;
        }

        public void setAuditionCost(int auditionCost) {
            this.auditionCost = auditionCost;
        }

        public int getRefundPeriod() {
            return refundPeriod;
        }

        public void setRefundPeriod(int refundPeriod) {
            this.refundPeriod = refundPeriod;
        }

        public int getRefund7Days() {
            return refund7Days;
        }

        public void setRefund7Days(int refund7Days) {
            this.refund7Days = refund7Days;
        }

        public String getCourseDesc() {
            return courseDesc;
        }

        public void setCourseDesc(String courseDesc) {
            this.courseDesc = courseDesc;
        }

        /**
         * Returns the long as set; 0 means it was never set or was set to zero.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getSoldNumber() {
            return soldNumber;
        }

        public void setSoldNumber(int soldNumber) {
            this.soldNumber = soldNumber;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public String getAuditionsRate() {
            return auditionsRate;
        }

        public void setAuditionsRate(String auditionsRate) {
            this.auditionsRate = auditionsRate;
        }

        public String getCourseTimeType() {
            return courseTimeType;
        }

        public void setCourseTimeType(String courseTimeType) {
            this.courseTimeType = courseTimeType;
        }

        public String getCourseTimeInfo() {
            return courseTimeInfo;
        }

        public void setCourseTimeInfo(String courseTimeInfo) {
            this.courseTimeInfo = courseTimeInfo;
        }

        public String getStarScore() {
            return starScore;
        }

        public void setStarScore(String starScore) {
            this.starScore = starScore;
        }

        public String getContentScore() {
            return contentScore;
        }

        public void setContentScore(String contentScore) {
            this.contentScore = contentScore;
        }

        public String getEnvScore() {
            return envScore;
        }

        public void setEnvScore(String envScore) {
            this.envScore = envScore;
        }

        public String getTeacherScore() {
            return teacherScore;
        }

        public void setTeacherScore(String teacherScore) {
            this.teacherScore = teacherScore;
        }

        public String getSearchStr() {
            return searchStr;
        }

        public void setSearchStr(String searchStr) {
            this.searchStr = searchStr;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAgeValue() {
            return ageValue;
        }

        public void setAgeValue(String ageValue) {
            this.ageValue = ageValue;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getAutoSort() {
            return autoSort;
        }

        public void setAutoSort(String autoSort) {
            this.autoSort = autoSort;
        }

        public String getWlCourseItemList() {
            return wlCourseItemList;
        }

        public void setWlCourseItemList(String wlCourseItemList) {
            this.wlCourseItemList = wlCourseItemList;
        }

        public String getWlGroupBuying() {
            return wlGroupBuying;
        }

        public void setWlGroupBuying(String wlGroupBuying) {
            this.wlGroupBuying = wlGroupBuying;
        }

        public String getWlGroupItemList() {
            return wlGroupItemList;
        }

        public void setWlGroupItemList(String wlGroupItemList) {
            this.wlGroupItemList = wlGroupItemList;
        }

        public String getTotalComments() {
            return totalComments;
        }

        public void setTotalComments(String totalComments) {
            this.totalComments = totalComments;
        }

        public String getPjCourseCommentLabelList() {
            return pjCourseCommentLabelList;
        }

        public void setPjCourseCommentLabelList(String pjCourseCommentLabelList) {
            this.pjCourseCommentLabelList = pjCourseCommentLabelList;
        }

        public String getPjCourseCommentList() {
            return pjCourseCommentList;
        }

        public void setPjCourseCommentList(String pjCourseCommentList) {
            this.pjCourseCommentList = pjCourseCommentList;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }

    /**
     * Element type of descPicList. It has the same fields as PicListBean but is a separate static
     * class, so the two element types are not interchangeable.
     */
    public static class DescPicListBean {

        private int pictureId;
        private int picPurpose;
        private int purposeId;
        private String purposeIdArr;
        private int pictureType;
        private String picture;
        private int sortOrder;
        private int display;
        private String pictureTypeArr;
        private String pictureTypeName;

        public int getPictureId() {
            return pictureId;
        }

        public void setPictureId(int pictureId) {
            this.pictureId = pictureId;
        }

        public int getPicPurpose() {
            return picPurpose;
        }

        public void setPicPurpose(int picPurpose) {
            this.picPurpose = picPurpose;
        }

        public int getPurposeId() {
            return purposeId;
        }

        public void setPurposeId(int purposeId) {
            this.purposeId = purposeId;
        }

        public String getPurposeIdArr() {
            return purposeIdArr;
        }

        public void setPurposeIdArr(String purposeIdArr) {
            this.purposeIdArr = purposeIdArr;
        }

        public int getPictureType() {
            return pictureType;
        }

        public void setPictureType(int pictureType) {
            this.pictureType = pictureType;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        /**
         * Stored only; the order of descPicList is not adjusted from it here.
         */
        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public String getPictureTypeArr() {
            return pictureTypeArr;
        }

        public void setPictureTypeArr(String pictureTypeArr) {
            this.pictureTypeArr = pictureTypeArr;
        }

        public String getPictureTypeName() {
            return pictureTypeName;
        }

        public void setPictureTypeName(String pictureTypeName) {
            this.pictureTypeName = pictureTypeName;
        }
    }
}
