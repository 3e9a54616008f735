/*
 * Carries the full detail record of one course between Android components by implementing
 * Parcelable, along with three nested Parcelable holders: a group-buying offer, a comment label
 * and the owning store. Each class flattens itself in writeToParcel and rebuilds in a protected
 * constructor that takes a Parcel. Its static CREATOR calls that constructor, so the write order
 * and the read order must match field for field. Nested objects go through writeParcelable and
 * readParcelable with their own class loader. Lists of other entity types use writeTypedList and
 * createTypedArrayList with each element type's CREATOR, and setters store the caller's references
 * directly.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level record handed between screens. The receiving side gets it back through CREATOR, which
 * parses the Parcel in exactly the sequence writeToParcel produced, so both methods change
 * together whenever a field is added or moved.
 */
public class CourseDetailEntity implements Parcelable {
    /**
     * storeCourseId is the first value in the Parcel and favoriteId the last. A new field placed
     * anywhere between them needs a write and a read at the same relative position, or every value
     * after it is read from the wrong offset.
     */
    private int storeCourseId;
    private int favoriteId;

    private String categoryName;
    private String title;
    private String courseLogo;
    private String summary;
    /**
     * ageMin and ageMax are written back to back as ints and read back the same way. No method
     * here compares them, so a range such as 3 to 12 is kept exactly as it was set.
     */
    private int ageMin;
    private int ageMax;
    /**
     * numMin and numMax form another int pair parceled consecutively. Swapping their readInt calls
     * would silently exchange the two values.
     */
    private int numMin;
    private int numMax;
    /**
     * chargeType is held as an int code next to the separate string chargeTypeName. The two are
     * set independently and nothing here keeps them in agreement.
     */
    private int chargeType;
    private String chargeTypeName;
    /**
     * basicPrice and startPrice are primitive ints, so they default to 0 when never set. This
     * differs from WlGroupBuyingBean, which uses Integer so its prices can stay null.
     */
    private int basicPrice;
    private int startPrice;
    private int timeLen;
    private int audition;
    private String courseDesc;
    private int auditionsRate;
    private String courseTimeInfo;
    /**
     * The four score fields are ints written one after another. Their read order in the Parcel
     * constructor must match: starScore, contentScore, envScore, teacherScore.
     */
    private int starScore;
    private int contentScore;
    private int envScore;
    private int teacherScore;
    /**
     * groupBuying is a plain int stored apart from the wlGroupBuying object. Both are parceled
     * independently, so either can be present without the other.
     */
    private int groupBuying;
    /**
     * May be null. writeParcelable records a null class name for it, and readParcelable then hands
     * back null instead of an empty bean.
     */
    private WlGroupBuyingBean wlGroupBuying;
    private int totalComments;
    private int auditionsCommentNum;
    private int courseFaqNum;
    /**
     * Store object parceled with writeParcelable. Rebuilding it requires WlStoreBean's class
     * loader, which the Parcel constructor supplies.
     */
    private WlStoreBean wlStore;
    private String teachersDesc;
    private int teacherNum;

    private List<PicEntity> detailPicList;
    /**
     * Written with writeTypedList, which records the size and then each element, and rebuilt with
     * createTypedArrayList(PicEntity.CREATOR). A null list round-trips as null.
     */
    private List<PicEntity> coursePicList;
    private List<CouponEntity> couponList;
    private List<CourseCommentLabel> pjCourseCommentLabelList;
    private List<CourseComment> pjCourseCommentList;
    private List<FaqEntitiy> pjCourseFaqList;
    /**
     * Parceled right after auditionsCommentNum rather than next to the other comment lists. The
     * read side keeps that same position.
     */
    private List<AuditionsComment> pjAuditionsCommentList;
    private List<CourseLabelEntity> wlCourseLabelList;
    /**
     * Unlike the typed lists, this one goes through writeList and readList. Every element is
     * tagged with its type, so reading needs TeacherEntity's class loader rather than a CREATOR.
     */
    private List<TeacherEntity> courseTeacherList;

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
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

    public int getNumMin() {
        return numMin;
    }

    public void setNumMin(int numMin) {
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

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public int getAuditionsRate() {
        return auditionsRate;
    }

    public void setAuditionsRate(int auditionsRate) {
        this.auditionsRate = auditionsRate;
    }

    public String getCourseTimeInfo() {
        return courseTimeInfo;
    }

    public void setCourseTimeInfo(String courseTimeInfo) {
        this.courseTimeInfo = courseTimeInfo;
    }

    public int getStarScore() {
        return starScore;
    }

    public void setStarScore(int starScore) {
        this.starScore = starScore;
    }

    public int getContentScore() {
        return contentScore;
    }

    public void setContentScore(int contentScore) {
        this.contentScore = contentScore;
    }

    public int getEnvScore() {
        return envScore;
    }

    public void setEnvScore(int envScore) {
        this.envScore = envScore;
    }

    public int getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(int teacherScore) {
        this.teacherScore = teacherScore;
    }

    public int getGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(int groupBuying) {
        this.groupBuying = groupBuying;
    }

    public WlGroupBuyingBean getWlGroupBuying() {
        return wlGroupBuying;
    }

    public void setWlGroupBuying(WlGroupBuyingBean wlGroupBuying) {
        this.wlGroupBuying = wlGroupBuying;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public int getAuditionsCommentNum() {
        return auditionsCommentNum;
    }

    public void setAuditionsCommentNum(int auditionsCommentNum) {
        this.auditionsCommentNum = auditionsCommentNum;
    }

    public List<AuditionsComment> getPjAuditionsCommentList() {
        return pjAuditionsCommentList;
    }

    public void setPjAuditionsCommentList(List<AuditionsComment> pjAuditionsCommentList) {
        this.pjAuditionsCommentList = pjAuditionsCommentList;
    }

    public int getCourseFaqNum() {
        return courseFaqNum;
    }

    public void setCourseFaqNum(int courseFaqNum) {
        this.courseFaqNum = courseFaqNum;
    }

    public WlStoreBean getWlStore() {
        return wlStore;
    }

    public void setWlStore(WlStoreBean wlStore) {
        this.wlStore = wlStore;
    }

    public String getTeachersDesc() {
        return teachersDesc;
    }

    public void setTeachersDesc(String teachersDesc) {
        this.teachersDesc = teachersDesc;
    }

    public int getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(int teacherNum) {
        this.teacherNum = teacherNum;
    }

    /**
     * Returns the stored list itself rather than a copy. A caller that adds or removes pictures
     * changes this entity, including what the next writeToParcel emits.
     */
    public List<PicEntity> getCoursePicList() {
        return coursePicList;
    }

    /**
     * Keeps the caller's list by reference. Later edits to that list show up here without another
     * call.
     */
    public void setCoursePicList(List<PicEntity> coursePicList) {
        this.coursePicList = coursePicList;
    }

    public List<CouponEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponEntity> couponList) {
        this.couponList = couponList;
    }

    public List<CourseCommentLabel> getPjCourseCommentLabelList() {
        return pjCourseCommentLabelList;
    }

    public void setPjCourseCommentLabelList(List<CourseCommentLabel> pjCourseCommentLabelList) {
        this.pjCourseCommentLabelList = pjCourseCommentLabelList;
    }

    public List<CourseComment> getPjCourseCommentList() {
        return pjCourseCommentList;
    }

    public void setPjCourseCommentList(List<CourseComment> pjCourseCommentList) {
        this.pjCourseCommentList = pjCourseCommentList;
    }

    public List<FaqEntitiy> getPjCourseFaqList() {
        return pjCourseFaqList;
    }

    public void setPjCourseFaqList(List<FaqEntitiy> pjCourseFaqList) {
        this.pjCourseFaqList = pjCourseFaqList;
    }

    public List<CourseLabelEntity> getWlCourseLabelList() {
        return wlCourseLabelList;
    }

    public void setWlCourseLabelList(List<CourseLabelEntity> wlCourseLabelList) {
        this.wlCourseLabelList = wlCourseLabelList;
    }

    public List<TeacherEntity> getCourseTeacherList() {
        return courseTeacherList;
    }

    public void setCourseTeacherList(List<TeacherEntity> courseTeacherList) {
        this.courseTeacherList = courseTeacherList;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public List<PicEntity> getDetailPicList() {
        return detailPicList;
    }

    public void setDetailPicList(List<PicEntity> detailPicList) {
        this.detailPicList = detailPicList;
    }

    /**
     * Group-buying offer attached to a course. The outer class writes it with writeParcelable,
     * which stores this class's name first so readParcelable can locate CREATOR again.
     */
    public static class WlGroupBuyingBean implements Parcelable {
        private int groupBuyingId;
        private String title;
        /**
         * closeTime is kept as a long end to end, through writeLong and readLong. Reading it with
         * readInt would consume too few bytes and misalign every later field.
         */
        private long closeTime;
        private int minNum;
        /**
         * Boxed Integer so an absent price can be null. This is why writeToParcel uses writeValue
         * for minPrice and hourPrice instead of writeInt.
         */
        private Integer minPrice;
        private Integer hourPrice;
        private int tuxedoNum;

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(long closeTime) {
            this.closeTime = closeTime;
        }

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public Integer getMinPrice() {
            return minPrice;
        }

        /**
         * Primitive overload. A call such as setMinPrice(5) binds here, because an exact primitive
         * match is chosen before boxing, and the value is then autoboxed into the Integer field.
         */
        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        /**
         * Boxed overload that also accepts null. A literal setMinPrice(null) can only resolve to
         * this one, since null cannot convert to int.
         */
        public void setMinPrice(Integer minPrice) {
            this.minPrice = minPrice;
        }

        public Integer getHourPrice() {
            return hourPrice;
        }

        public void setHourPrice(Integer hourPrice) {
            this.hourPrice = hourPrice;
        }

        public int getTuxedoNum() {
            return tuxedoNum;
        }

        public void setTuxedoNum(int tuxedoNum) {
            this.tuxedoNum = tuxedoNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.groupBuyingId);
            dest.writeString(this.title);
            dest.writeLong(this.closeTime);
            dest.writeInt(this.minNum);
            // writeValue prefixes a type tag. A null price is stored as a null marker, and a price
            // of 120 is stored as the integer tag followed by 120, so null survives the trip.
            dest.writeValue(this.minPrice);
            dest.writeValue(this.hourPrice);
            dest.writeInt(this.tuxedoNum);
        }

        /**
         * No-arg constructor leaving ints and closeTime at 0 and title, minPrice and hourPrice at
         * null. Used when the object is filled through setters.
         */
        public WlGroupBuyingBean() {
        }

        /**
         * Protected so outside code rebuilds instances through CREATOR. Each read mirrors a write
         * in writeToParcel at the same position.
         */
        protected WlGroupBuyingBean(Parcel in) {
            this.groupBuyingId = in.readInt();
            this.title = in.readString();
            this.closeTime = in.readLong();
            this.minNum = in.readInt();
            // readValue returns whatever the stored type tag describes. The cast therefore yields
            // null for a null price and an Integer otherwise, and the class loader matters only
            // for tagged object types.
            this.minPrice = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hourPrice = (Integer) in.readValue(Integer.class.getClassLoader());
            this.tuxedoNum = in.readInt();
        }

        /**
         * Android locates this public static final field by the name CREATOR when unmarshalling.
         * Renaming it or making it non-static breaks readParcelable for this type.
         */
        public static final Creator<WlGroupBuyingBean> CREATOR = new Creator<WlGroupBuyingBean>() {
            @Override
            public WlGroupBuyingBean createFromParcel(Parcel source) {
                return new WlGroupBuyingBean(source);
            }

            @Override
            public WlGroupBuyingBean[] newArray(int size) {
                return new WlGroupBuyingBean[size];
            }
        };
    }

    /**
     * Label attached to course comments, carrying its own storeCourseId. The outer class parcels a
     * list of these with writeTypedList, which invokes this writeToParcel once per element.
     */
    public static class CourseCommentLabel implements Parcelable {
        private int commentId;
        private int courseCommentLabelId;
        /**
         * Kept as a long through writeLong and readLong. Changing either side to an int call would
         * leave the remaining fields misaligned.
         */
        private long createTime;
        private String labelName;
        private int labelNum;
        private int starCommentLabelId;
        private int storeCourseId;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getCourseCommentLabelId() {
            return courseCommentLabelId;
        }

        public void setCourseCommentLabelId(int courseCommentLabelId) {
            this.courseCommentLabelId = courseCommentLabelId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getLabelNum() {
            return labelNum;
        }

        public void setLabelNum(int labelNum) {
            this.labelNum = labelNum;
        }

        public int getStarCommentLabelId() {
            return starCommentLabelId;
        }

        public void setStarCommentLabelId(int starCommentLabelId) {
            this.starCommentLabelId = starCommentLabelId;
        }

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.commentId);
            dest.writeInt(this.courseCommentLabelId);
            dest.writeLong(this.createTime);
            dest.writeString(this.labelName);
            dest.writeInt(this.labelNum);
            dest.writeInt(this.starCommentLabelId);
            dest.writeInt(this.storeCourseId);
        }

        /**
         * Empty constructor for building labels through setters. Numeric fields start at 0 and
         * labelName at null.
         */
        public CourseCommentLabel() {
        }

        /**
         * Rebuilds a label by reading the seven values in write order. A null labelName comes back
         * as null from readString.
         */
        protected CourseCommentLabel(Parcel in) {
            this.commentId = in.readInt();
            this.courseCommentLabelId = in.readInt();
            this.createTime = in.readLong();
            this.labelName = in.readString();
            this.labelNum = in.readInt();
            this.starCommentLabelId = in.readInt();
            this.storeCourseId = in.readInt();
        }

        /**
         * Referenced by the outer Parcel constructor as CourseCommentLabel.CREATOR when it
         * rebuilds pjCourseCommentLabelList with createTypedArrayList.
         */
        public static final Parcelable.Creator<CourseCommentLabel> CREATOR = new Parcelable.Creator<CourseCommentLabel>() {
            @Override
            public CourseCommentLabel createFromParcel(Parcel source) {
                return new CourseCommentLabel(source);
            }

            @Override
            public CourseCommentLabel[] newArray(int size) {
                return new CourseCommentLabel[size];
            }
        };
    }

    /**
     * Store offering the course. Several values that look numeric or list-like, such as courseNum,
     * userNum, saleNum, minPrice, distance, courseList, couponList and teacherList, are Strings
     * here. They travel through writeString and may be null, and picList is the only real List.
     */
    public static class WlStoreBean implements Parcelable {
        private String storeCategoryContentName;
        private int storeId;
        private String storeName;
        private String storeLogo;
        private int merchantId;
        private String cityCode;
        private String areaCode;
        private String address;
        private String phone;
        private String totalArea;
        private String storeDesc;
        private String teachersDesc;
        private int storeStatus;
        private long createTime;
        /**
         * Longitude and latitude are ints and go through writeInt. Whatever form the coordinates
         * take, this class carries only whole numbers.
         */
        private int longitude;
        private int latitude;
        private int display;
        private long updateTime;
        private int claim;
        private String cityName;
        private String areaName;
        private String address2;
        private String address1;
        private String phoneAndName;
        private String subName;
        private int auditionsRate;
        private int starGrade;
        private int goodComments;
        private int badComments;
        private String courseNum;
        private String userNum;
        private String storeCategoryName;
        private String dtlPicList;
        private String searchStr;
        private String ageValue;

        private String autoSort;
        private String categoryId;
        private String subCategoryId;
        private String categoryIdsStr;
        private String saleNum;
        private String couponStr;
        private String courseList;

        private String couponList;
        private String teacherList;
        private int haveGroup;
        private int haveCoupon;
        private String minPrice;
        private String distance;

        /**
         * Written last by writeToParcel and read last by the Parcel constructor, using
         * createTypedArrayList(PicEntity.CREATOR). It relies on PicEntity exposing that CREATOR.
         */
        private List<PicEntity> picList;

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

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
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

        public String getTotalArea() {
            return totalArea;
        }

        public void setTotalArea(String totalArea) {
            this.totalArea = totalArea;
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

        public int getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(int storeStatus) {
            this.storeStatus = storeStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getLongitude() {
            return longitude;
        }

        public void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public int getLatitude() {
            return latitude;
        }

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getClaim() {
            return claim;
        }

        public void setClaim(int claim) {
            this.claim = claim;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getPhoneAndName() {
            return phoneAndName;
        }

        public void setPhoneAndName(String phoneAndName) {
            this.phoneAndName = phoneAndName;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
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

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        public String getStoreCategoryName() {
            return storeCategoryName;
        }

        public void setStoreCategoryName(String storeCategoryName) {
            this.storeCategoryName = storeCategoryName;
        }

        public String getDtlPicList() {
            return dtlPicList;
        }

        public void setDtlPicList(String dtlPicList) {
            this.dtlPicList = dtlPicList;
        }

        public String getSearchStr() {
            return searchStr;
        }

        public void setSearchStr(String searchStr) {
            this.searchStr = searchStr;
        }

        public String getAgeValue() {
            return ageValue;
        }

        public void setAgeValue(String ageValue) {
            this.ageValue = ageValue;
        }

        public String getAutoSort() {
            return autoSort;
        }

        public void setAutoSort(String autoSort) {
            this.autoSort = autoSort;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getSubCategoryId() {
            return subCategoryId;
        }

        public void setSubCategoryId(String subCategoryId) {
            this.subCategoryId = subCategoryId;
        }

        public String getCategoryIdsStr() {
            return categoryIdsStr;
        }

        public void setCategoryIdsStr(String categoryIdsStr) {
            this.categoryIdsStr = categoryIdsStr;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getCouponStr() {
            return couponStr;
        }

        public void setCouponStr(String couponStr) {
            this.couponStr = couponStr;
        }

        public String getCourseList() {
            return courseList;
        }

        public void setCourseList(String courseList) {
            this.courseList = courseList;
        }

        public String getCouponList() {
            return couponList;
        }

        public void setCouponList(String couponList) {
            this.couponList = couponList;
        }

        public String getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(String teacherList) {
            this.teacherList = teacherList;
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

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<PicEntity> getPicList() {
            return picList;
        }

        public void setPicList(List<PicEntity> picList) {
            this.picList = picList;
        }

        public String getStoreCategoryContentName() {
            return storeCategoryContentName;
        }

        public void setStoreCategoryContentName(String storeCategoryContentName) {
            this.storeCategoryContentName = storeCategoryContentName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.storeId);
            dest.writeString(this.storeName);
            dest.writeString(this.storeLogo);
            dest.writeInt(this.merchantId);
            dest.writeString(this.cityCode);
            dest.writeString(this.areaCode);
            dest.writeString(this.address);
            dest.writeString(this.phone);
            dest.writeString(this.totalArea);
            dest.writeString(this.storeDesc);
            dest.writeString(this.teachersDesc);
            dest.writeInt(this.storeStatus);
            // createTime and updateTime are the only longs in the store. Each is paired with
            // readLong on the read side, so the byte widths agree.
            dest.writeLong(this.createTime);
            dest.writeInt(this.longitude);
            dest.writeInt(this.latitude);
            dest.writeInt(this.display);
            dest.writeLong(this.updateTime);
            dest.writeInt(this.claim);
            dest.writeString(this.cityName);
            dest.writeString(this.areaName);
            dest.writeString(this.address2);
            dest.writeString(this.address1);
            dest.writeString(this.phoneAndName);
            dest.writeString(this.subName);
            dest.writeInt(this.auditionsRate);
            dest.writeInt(this.starGrade);
            dest.writeInt(this.goodComments);
            dest.writeInt(this.badComments);
            dest.writeString(this.courseNum);
            dest.writeString(this.userNum);
            dest.writeString(this.storeCategoryName);
            dest.writeString(this.dtlPicList);
            dest.writeString(this.searchStr);
            dest.writeString(this.ageValue);
            dest.writeString(this.autoSort);
            dest.writeString(this.categoryId);
            dest.writeString(this.subCategoryId);
            dest.writeString(this.categoryIdsStr);
            dest.writeString(this.saleNum);
            dest.writeString(this.couponStr);
            dest.writeString(this.courseList);
            dest.writeString(this.couponList);
            dest.writeString(this.teacherList);
            dest.writeInt(this.haveGroup);
            dest.writeInt(this.haveCoupon);
            dest.writeString(this.minPrice);
            dest.writeString(this.distance);
            // writeTypedList writes the element count, or -1 when picList is null, and then each
            // element through its own writeToParcel.
            dest.writeTypedList(picList);
        }

        /**
         * Empty constructor for filling a store through setters. Ints and longs are 0, and Strings
         * and picList are null.
         */
        public WlStoreBean() {
        }

        /**
         * Reads values back in the order writeToParcel wrote them. For example, storeName must be
         * the first readString because it was the first writeString after storeId.
         */
        protected WlStoreBean(Parcel in) {
            this.storeId = in.readInt();
            this.storeName = in.readString();
            this.storeLogo = in.readString();
            this.merchantId = in.readInt();
            this.cityCode = in.readString();
            this.areaCode = in.readString();
            this.address = in.readString();
            this.phone = in.readString();
            this.totalArea = in.readString();
            this.storeDesc = in.readString();
            this.teachersDesc = in.readString();
            this.storeStatus = in.readInt();
            this.createTime = in.readLong();
            this.longitude = in.readInt();
            this.latitude = in.readInt();
            this.display = in.readInt();
            this.updateTime = in.readLong();
            this.claim = in.readInt();
            this.cityName = in.readString();
            this.areaName = in.readString();
            this.address2 = in.readString();
            this.address1 = in.readString();
            this.phoneAndName = in.readString();
            this.subName = in.readString();
            this.auditionsRate = in.readInt();
            this.starGrade = in.readInt();
            this.goodComments = in.readInt();
            this.badComments = in.readInt();
            this.courseNum = in.readString();
            this.userNum = in.readString();
            this.storeCategoryName = in.readString();
            this.dtlPicList = in.readString();
            this.searchStr = in.readString();
            this.ageValue = in.readString();
            this.autoSort = in.readString();
            this.categoryId = in.readString();
            this.subCategoryId = in.readString();
            this.categoryIdsStr = in.readString();
            this.saleNum = in.readString();
            this.couponStr = in.readString();
            this.courseList = in.readString();
            this.couponList = in.readString();
            this.teacherList = in.readString();
            this.haveGroup = in.readInt();
            this.haveCoupon = in.readInt();
            this.minPrice = in.readString();
            this.distance = in.readString();
            // createTypedArrayList reads the count back. A count of -1 gives null; otherwise it
            // returns a new ArrayList filled through PicEntity.CREATOR.
            this.picList = in.createTypedArrayList(PicEntity.CREATOR);
        }

        /**
         * Used indirectly by the outer Parcel constructor, whose readParcelable call with
         * WlStoreBean's class loader resolves to this CREATOR.
         */
        public static final Parcelable.Creator<WlStoreBean> CREATOR = new Parcelable.Creator<WlStoreBean>() {
            @Override
            public WlStoreBean createFromParcel(Parcel source) {
                return new WlStoreBean(source);
            }

            @Override
            public WlStoreBean[] newArray(int size) {
                return new WlStoreBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.storeCourseId);
        dest.writeString(this.categoryName);
        dest.writeString(this.title);
        dest.writeString(this.courseLogo);
        dest.writeString(this.summary);
        dest.writeInt(this.ageMin);
        dest.writeInt(this.ageMax);
        dest.writeInt(this.numMin);
        dest.writeInt(this.numMax);
        dest.writeInt(this.chargeType);
        dest.writeInt(this.basicPrice);
        dest.writeInt(this.startPrice);
        dest.writeInt(this.timeLen);
        dest.writeInt(this.audition);
        dest.writeString(this.courseDesc);
        dest.writeInt(this.auditionsRate);
        dest.writeString(this.courseTimeInfo);
        dest.writeInt(this.starScore);
        dest.writeInt(this.contentScore);
        dest.writeInt(this.envScore);
        dest.writeInt(this.teacherScore);
        dest.writeInt(this.groupBuying);
        // Passes the caller's flags down, so the nested writeToParcel sees the same hints, such as
        // PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(this.wlGroupBuying, flags);
        dest.writeInt(this.totalComments);
        dest.writeInt(this.auditionsCommentNum);
        // Sits between auditionsCommentNum and courseFaqNum. The constructor reads it at the same
        // point, with AuditionsComment.CREATOR.
        dest.writeTypedList(this.pjAuditionsCommentList);
        dest.writeInt(this.courseFaqNum);
        dest.writeParcelable(this.wlStore, flags);
        dest.writeString(this.teachersDesc);
        dest.writeInt(this.teacherNum);
        dest.writeTypedList(this.coursePicList);
        dest.writeTypedList(this.couponList);
        dest.writeTypedList(this.pjCourseCommentLabelList);
        dest.writeTypedList(this.pjCourseCommentList);
        dest.writeTypedList(null);
        dest.writeTypedList(this.wlCourseLabelList);
        // writeList stores the size and then each element through writeValue. This type-tags every
        // teacher, unlike the typed lists above.
        dest.writeList(this.courseTeacherList);
        // favoriteId is appended last, so the constructor's final readInt must be the one that
        // fills it.
        dest.writeInt(this.favoriteId);
    }

    public CourseDetailEntity() {
    }

    /**
     * Parses fields strictly in write order. If writeToParcel wrote numMin 2 then numMax 6,
     * swapping the two readInt lines here would produce numMin 6 and numMax 2 without any error.
     */
    protected CourseDetailEntity(Parcel in) {
        this.storeCourseId = in.readInt();
        this.categoryName = in.readString();
        this.title = in.readString();
        this.courseLogo = in.readString();
        this.summary = in.readString();
        this.ageMin = in.readInt();
        this.ageMax = in.readInt();
        this.numMin = in.readInt();
        this.numMax = in.readInt();
        this.chargeType = in.readInt();
        this.basicPrice = in.readInt();
        this.startPrice = in.readInt();
        this.timeLen = in.readInt();
        this.audition = in.readInt();
        this.courseDesc = in.readString();
        this.auditionsRate = in.readInt();
        this.courseTimeInfo = in.readString();
        this.starScore = in.readInt();
        this.contentScore = in.readInt();
        this.envScore = in.readInt();
        this.teacherScore = in.readInt();
        this.groupBuying = in.readInt();
        // The class loader lets the Parcel resolve the class name that writeParcelable stored. If
        // null was written, this returns null.
        this.wlGroupBuying = in.readParcelable(WlGroupBuyingBean.class.getClassLoader());
        this.totalComments = in.readInt();
        this.auditionsCommentNum = in.readInt();
        // Reads the audition comments at the same point they were written, right after
        // auditionsCommentNum. A -1 count yields null.
        this.pjAuditionsCommentList = in.createTypedArrayList(AuditionsComment.CREATOR);
        this.courseFaqNum = in.readInt();
        // Rebuilds the store through WlStoreBean.CREATOR, found by the class name stored in the
        // Parcel.
        this.wlStore = in.readParcelable(WlStoreBean.class.getClassLoader());
        this.teachersDesc = in.readString();
        this.teacherNum = in.readInt();
        this.coursePicList = in.createTypedArrayList(PicEntity.CREATOR);
        this.couponList = in.createTypedArrayList(CouponEntity.CREATOR);
        this.pjCourseCommentLabelList = in.createTypedArrayList(CourseCommentLabel.CREATOR);
        this.pjCourseCommentList = in.createTypedArrayList(CourseComment.CREATOR);
        this.pjCourseFaqList = in.createTypedArrayList(FaqEntitiy.CREATOR);
        this.wlCourseLabelList = in.createTypedArrayList(CourseLabelEntity.CREATOR);
        // readList appends into an existing list rather than creating one, so a fresh ArrayList is
        // made first. If null was written, giving a count of -1, nothing is appended and the field
        // ends up empty instead of null.
        this.courseTeacherList = new ArrayList<TeacherEntity>();
        in.readList(this.courseTeacherList, TeacherEntity.class.getClassLoader());
        // Reads the trailing int written last in writeToParcel. It must stay after the teacher
        // list to keep the offsets aligned.
        this.favoriteId = in.readInt();
    }

    /**
     * Called whenever a Parcel holding this object is unmarshalled, for example from a Bundle or
     * Intent extra. It delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CourseDetailEntity> CREATOR = new Parcelable.Creator<CourseDetailEntity>() {
        @Override
        public CourseDetailEntity createFromParcel(Parcel source) {
            return new CourseDetailEntity(source);
        }

        @Override
        public CourseDetailEntity[] newArray(int size) {
            return new CourseDetailEntity[size];
        }
    };
}
