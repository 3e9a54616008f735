/*
 * Models a course as a tree of mutable beans: the outer class holds scalar course fields, one
 * group-buying bean and four lists whose element types are static nested classes, and each comment
 * entry nests a further picture list. Every field is private behind a getter that returns it as
 * stored and a setter that overwrites it, so nothing is validated, copied or derived. Ids such as
 * storeCourseId and groupBuyingId recur across levels, but nothing here links or checks them;
 * keeping them consistent is up to whoever fills the tree. Every class implements Serializable so
 * the whole tree can be serialized as one object graph.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from this class's structure; adding,
 * removing or retyping a field changes that value, and data serialized before the change then
 * fails to deserialize with an InvalidClassException. The same holds for each nested class below.
 */
public class CourseEntity implements Serializable{

    /**
     * Until a setter runs, int and long fields read as 0 and String, bean and list fields as null,
     * so an unfilled ageMax is indistinguishable from a stored 0.
     */
    private int ageMax;
    private int ageMin;
    /**
     * ageValue is stored beside ageMin and ageMax but is neither derived from them nor checked
     * against them; all three setters accept any int, including negatives.
     */
    private int ageValue;
    /**
     * audition, auditionCost, auditionType and auditionsRate are independent ints: setting
     * audition to 0 does not clear auditionCost, so readers decide for themselves which
     * combination to honour.
     */
    private int audition;
    private int auditionCost;
    private int auditionType;
    private int auditionsRate;
    private int autoSort;
    /**
     * basicPrice and startPrice are separate ints with no relation kept here; neither is computed
     * from wlCourseItemList or wlGroupItemList prices, so changing an item price leaves both
     * untouched.
     */
    private int basicPrice;
    private int categoryId;
    /**
     * categoryIdsStr is an opaque String beside the int categoryId and the categoryName; nothing
     * here parses it, splits it or checks that it includes categoryId.
     */
    private String categoryIdsStr;
    private String categoryName;
    private int chargeType;
    private int cityCode;
    private int contentScore;
    private String courseDesc;
    private String courseLogo;
    private int courseStatus;
    private String courseTimeInfo;
    private int courseTimeType;
    /**
     * createTime and updateTime are long rather than int, and the class never assigns them itself,
     * so updateTime does not move when another setter runs.
     */
    private long createTime;
    private int envScore;
    /**
     * Coordinates are int, so they hold no fractional part; this class applies no scaling or range
     * check to either value.
     */
    private int latitude;
    private int longitude;
    private int merchantId;
    /**
     * numMax and numMin, like the age bounds, are set independently; an inverted pair such as
     * numMin 10 and numMax 4 is stored as given, so any range test built on them matches no count.
     */
    private int numMax;
    private int numMin;
    /**
     * refund7Days and refundPeriod are separate ints; changing one never adjusts the other.
     */
    private int refund7Days;
    private int refundPeriod;
    /**
     * searchStr is held verbatim; nothing here builds it from title, summary or categoryName, so
     * it stays as last set when those change.
     */
    private String searchStr;
    /**
     * soldNumber is a bare int with no increment method; updating it means get, add, set, and two
     * threads doing that on one instance can lose a count because no access is synchronized. Past
     * 2147483647 the sum wraps to a negative value.
     */
    private int soldNumber;
    private int sortOrder;
    /**
     * The course's starScore, contentScore, envScore and teacherScore are stored values; none is
     * recomputed from the scores on entries in pjCourseCommentList.
     */
    private int starScore;
    private int startPrice;
    private int storeCourseId;
    private int storeId;
    private String summary;
    private int teacherScore;
    private int timeLen;
    private String title;
    /**
     * totalComments is a stored count, not the size of pjCourseCommentList; the two can differ,
     * and adding an entry to the list leaves this number unchanged.
     */
    private int totalComments;
    private long updateTime;
    /**
     * One group-buying bean or null. It is tied to wlGroupItemList entries only by equal
     * groupBuyingId values, which nothing here assigns or verifies.
     */
    private WlGroupBuyingBean wlGroupBuying;
    /**
     * Each list field keeps the exact List passed to its setter, so this object and the caller
     * share it: edits through either reference appear in both, and passing null stores null rather
     * than an empty list.
     */
    private List<PjCourseCommentLabelListBean> pjCourseCommentLabelList;
    private List<PjCourseCommentListBean> pjCourseCommentList;
    private List<WlCourseItemListBean> wlCourseItemList;
    private List<WlGroupItemListBean> wlGroupItemList;

    public int getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(int ageMax) {
        this.ageMax = ageMax;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public void setAgeMin(int ageMin) {
        this.ageMin = ageMin;
    }

    public int getAgeValue() {
        return ageValue;
    }

    public void setAgeValue(int ageValue) {
        this.ageValue = ageValue;
    }

    public int getAudition() {
        return audition;
    }

    public void setAudition(int audition) {
        this.audition = audition;
    }

    public int getAuditionCost() {
        return auditionCost;
    }

    public void setAuditionCost(int auditionCost) {
        this.auditionCost = auditionCost;
    }

    public int getAuditionType() {
        return auditionType;
    }

    public void setAuditionType(int auditionType) {
        this.auditionType = auditionType;
    }

    public int getAuditionsRate() {
        return auditionsRate;
    }

    public void setAuditionsRate(int auditionsRate) {
        this.auditionsRate = auditionsRate;
    }

    public int getAutoSort() {
        return autoSort;
    }

    public void setAutoSort(int autoSort) {
        this.autoSort = autoSort;
    }

    public int getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(int basicPrice) {
        this.basicPrice = basicPrice;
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

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getContentScore() {
        return contentScore;
    }

    public void setContentScore(int contentScore) {
        this.contentScore = contentScore;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourseTimeInfo() {
        return courseTimeInfo;
    }

    public void setCourseTimeInfo(String courseTimeInfo) {
        this.courseTimeInfo = courseTimeInfo;
    }

    public int getCourseTimeType() {
        return courseTimeType;
    }

    public void setCourseTimeType(int courseTimeType) {
        this.courseTimeType = courseTimeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getEnvScore() {
        return envScore;
    }

    public void setEnvScore(int envScore) {
        this.envScore = envScore;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getNumMax() {
        return numMax;
    }

    public void setNumMax(int numMax) {
        this.numMax = numMax;
    }

    public int getNumMin() {
        return numMin;
    }

    public void setNumMin(int numMin) {
        this.numMin = numMin;
    }

    public int getRefund7Days() {
        return refund7Days;
    }

    public void setRefund7Days(int refund7Days) {
        this.refund7Days = refund7Days;
    }

    public int getRefundPeriod() {
        return refundPeriod;
    }

    public void setRefundPeriod(int refundPeriod) {
        this.refundPeriod = refundPeriod;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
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

    public int getStarScore() {
        return starScore;
    }

    public void setStarScore(int starScore) {
        this.starScore = starScore;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(int teacherScore) {
        this.teacherScore = teacherScore;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored bean itself, so changing its fields through the result changes this
     * course's group-buying data; callers must handle null when none was set.
     */
    public WlGroupBuyingBean getWlGroupBuying() {
        return wlGroupBuying;
    }

    public void setWlGroupBuying(WlGroupBuyingBean wlGroupBuying) {
        this.wlGroupBuying = wlGroupBuying;
    }

    /**
     * Returns the live list, or null if never set. Its element type is the nested
     * PjCourseCommentLabelListBean, not the label type used by CourseCommentRespEntity, so moving
     * labels between the two needs field-by-field copying.
     */
    public List<PjCourseCommentLabelListBean> getPjCourseCommentLabelList() {
        return pjCourseCommentLabelList;
    }

    public void setPjCourseCommentLabelList(List<PjCourseCommentLabelListBean> pjCourseCommentLabelList) {
        this.pjCourseCommentLabelList = pjCourseCommentLabelList;
    }

    /**
     * Returns the live comment list; each entry may carry its own pictureList, so a full traversal
     * walks two levels and must null-check both.
     */
    public List<PjCourseCommentListBean> getPjCourseCommentList() {
        return pjCourseCommentList;
    }

    public void setPjCourseCommentList(List<PjCourseCommentListBean> pjCourseCommentList) {
        this.pjCourseCommentList = pjCourseCommentList;
    }

    /**
     * Returns the live item list; its order is whatever the setter received, since nothing here
     * sorts by the elements' sortOrder.
     */
    public List<WlCourseItemListBean> getWlCourseItemList() {
        return wlCourseItemList;
    }

    public void setWlCourseItemList(List<WlCourseItemListBean> wlCourseItemList) {
        this.wlCourseItemList = wlCourseItemList;
    }

    public List<WlGroupItemListBean> getWlGroupItemList() {
        return wlGroupItemList;
    }

    public void setWlGroupItemList(List<WlGroupItemListBean> wlGroupItemList) {
        this.wlGroupItemList = wlGroupItemList;
    }

    /**
     * Static, so an instance needs no enclosing CourseEntity and serializes on its own without
     * pulling an outer object along; it is reachable as CourseEntity.WlGroupBuyingBean.
     */
    public static class WlGroupBuyingBean implements Serializable {

        /**
         * startTime and closeTime are set separately; nothing keeps startTime before closeTime or
         * compares either with status.
         */
        private long closeTime;
        private long createTime;
        /**
         * deleted and status are plain ints with no constants or checks in this class; their
         * setters store any value.
         */
        private int deleted;
        private int groupBuyingId;
        private int merchantId;
        /**
         * minNum is only stored; nothing here compares it with any count on the outer course.
         */
        private int minNum;
        private long startTime;
        private int status;
        /**
         * storeCourseId and storeId repeat the outer course's fields of the same names but are not
         * kept in step with them; setting the course's storeCourseId leaves this copy unchanged.
         */
        private int storeCourseId;
        private int storeId;
        private String title;
        private long updateTime;

        public long getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(long closeTime) {
            this.closeTime = closeTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * One label entry in a course's label list. Static and Serializable like its siblings, so it
     * can be created as new CourseEntity.PjCourseCommentLabelListBean() with no outer instance.
     */
    public static class PjCourseCommentLabelListBean implements Serializable {

        /**
         * commentId, courseCommentLabelId and starCommentLabelId are three independent int ids;
         * none is derived from another, and a value of 0 may mean either unset or a real id of 0.
         */
        private int commentId;
        private int courseCommentLabelId;
        private long createTime;
        private String labelName;
        /**
         * labelNum is an int counter stored as given; nothing increments it when comments are
         * added.
         */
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
    }

    /**
     * One comment entry. It repeats contentScore, envScore, teacherScore and starScore and the
     * store, merchant and course ids of the outer course, but each copy is independent and none is
     * checked against the enclosing CourseEntity.
     */
    public static class PjCourseCommentListBean implements Serializable {

        private String content;
        private int contentScore;
        private int courseCommentId;
        private long createTime;
        /**
         * createTimeBegin and createTimeEnd sit beside createTime with no rule tying them
         * together; nothing checks that begin is at or before end or that createTime falls between
         * them.
         */
        private long createTimeBegin;
        private long createTimeEnd;
        private int empiric;
        private int envScore;
        /**
         * ifSupport and isDeleted are ints rather than booleans, so they can hold values other
         * than 0 and 1; the setters do not restrict them.
         */
        private int ifSupport;
        private int isDeleted;
        private int merchantId;
        /**
         * merchantReply and merchantReplyTime are set separately, and the int reply field is a
         * third independent value, so text can be present while the time reads 0 or reply reads 0.
         */
        private String merchantReply;
        private long merchantReplyTime;
        private String orderNo;
        private int red;
        private int reply;
        private int starScore;
        private int starType;
        private int storeCourseId;
        private String storeCourseTitle;
        private int storeId;
        /**
         * supportNum is not derived from ifSupport; changing one leaves the other as it was.
         */
        private int supportNum;
        private int teacherScore;

        private String userAvatar;
        /**
         * userCourseType and userCourseTypeStr are stored independently; setting the int does not
         * update the String, so the two can disagree.
         */
        private int userCourseType;
        private String userCourseTypeStr;
        private int userId;
        private String username;

        /**
         * Each comment's own picture list, null until set and shared with the caller like the
         * outer lists.
         */
        private List<PictureListBean> pictureList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getContentScore() {
            return contentScore;
        }

        public void setContentScore(int contentScore) {
            this.contentScore = contentScore;
        }

        public int getCourseCommentId() {
            return courseCommentId;
        }

        public void setCourseCommentId(int courseCommentId) {
            this.courseCommentId = courseCommentId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTimeBegin() {
            return createTimeBegin;
        }

        public void setCreateTimeBegin(long createTimeBegin) {
            this.createTimeBegin = createTimeBegin;
        }

        public long getCreateTimeEnd() {
            return createTimeEnd;
        }

        public void setCreateTimeEnd(long createTimeEnd) {
            this.createTimeEnd = createTimeEnd;
        }

        public int getEmpiric() {
            return empiric;
        }

        public void setEmpiric(int empiric) {
            this.empiric = empiric;
        }

        public int getEnvScore() {
            return envScore;
        }

        public void setEnvScore(int envScore) {
            this.envScore = envScore;
        }

        public int getIfSupport() {
            return ifSupport;
        }

        public void setIfSupport(int ifSupport) {
            this.ifSupport = ifSupport;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantReply() {
            return merchantReply;
        }

        public void setMerchantReply(String merchantReply) {
            this.merchantReply = merchantReply;
        }

        public long getMerchantReplyTime() {
            return merchantReplyTime;
        }

        public void setMerchantReplyTime(long merchantReplyTime) {
            this.merchantReplyTime = merchantReplyTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getRed() {
            return red;
        }

        public void setRed(int red) {
            this.red = red;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }

        public int getStarScore() {
            return starScore;
        }

        public void setStarScore(int starScore) {
            this.starScore = starScore;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }

        public String getStoreCourseTitle() {
            return storeCourseTitle;
        }

        public void setStoreCourseTitle(String storeCourseTitle) {
            this.storeCourseTitle = storeCourseTitle;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public int getTeacherScore() {
            return teacherScore;
        }

        public void setTeacherScore(int teacherScore) {
            this.teacherScore = teacherScore;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getUserCourseType() {
            return userCourseType;
        }

        public void setUserCourseType(int userCourseType) {
            this.userCourseType = userCourseType;
        }

        public String getUserCourseTypeStr() {
            return userCourseTypeStr;
        }

        public void setUserCourseTypeStr(String userCourseTypeStr) {
            this.userCourseTypeStr = userCourseTypeStr;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        /**
         * Nested two levels deep but static at each level, so it is built as new
         * CourseEntity.PjCourseCommentListBean.PictureListBean() without any outer instance.
         */
        public static class PictureListBean implements Serializable {

            private int display;
            private int picPurpose;
            private String picture;
            private int pictureId;
            /**
             * pictureType, pictureTypeName and pictureTypeArr are three separate fields; none is
             * derived from the others, and likewise purposeId, picPurpose and purposeIdArr.
             */
            private int pictureType;
            private String pictureTypeName;
            private int purposeId;
            /**
             * sortOrder is stored only; pictureList keeps the order it was given.
             */
            private int sortOrder;
            /**
             * Elements are boxed Integer values and a list may contain null; unboxing such an
             * element into an int throws NullPointerException.
             */
            private List<Integer> pictureTypeArr;
            private List<Integer> purposeIdArr;

            public int getDisplay() {
                return display;
            }

            public void setDisplay(int display) {
                this.display = display;
            }

            public int getPicPurpose() {
                return picPurpose;
            }

            public void setPicPurpose(int picPurpose) {
                this.picPurpose = picPurpose;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getPictureId() {
                return pictureId;
            }

            public void setPictureId(int pictureId) {
                this.pictureId = pictureId;
            }

            public int getPictureType() {
                return pictureType;
            }

            public void setPictureType(int pictureType) {
                this.pictureType = pictureType;
            }

            public String getPictureTypeName() {
                return pictureTypeName;
            }

            public void setPictureTypeName(String pictureTypeName) {
                this.pictureTypeName = pictureTypeName;
            }

            public int getPurposeId() {
                return purposeId;
            }

            public void setPurposeId(int purposeId) {
                this.purposeId = purposeId;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }

            public List<Integer> getPictureTypeArr() {
                return pictureTypeArr;
            }

            public void setPictureTypeArr(List<Integer> pictureTypeArr) {
                this.pictureTypeArr = pictureTypeArr;
            }

            public List<Integer> getPurposeIdArr() {
                return purposeIdArr;
            }

            public void setPurposeIdArr(List<Integer> purposeIdArr) {
                this.purposeIdArr = purposeIdArr;
            }
        }
    }

    /**
     * A priced item of a course. Unlike WlGroupItemListBean it carries storeCourseId and orderType
     * but no groupBuyingId or groupPrice.
     */
    public static class WlCourseItemListBean implements Serializable {

        private int courseItemId;
        /**
         * courseNum, itemLength and itemPrice are independent ints; no total or per-unit value is
         * computed from them, and a product such as courseNum * itemPrice can exceed int range if
         * computed in int.
         */
        private int courseNum;
        private int itemLength;
        private String itemName;
        private int itemPrice;
        private int orderType;
        private String remarks;
        /**
         * sortOrder is only stored; wlCourseItemList is not reordered when it changes.
         */
        private int sortOrder;
        private int storeCourseId;

        public int getCourseItemId() {
            return courseItemId;
        }

        public void setCourseItemId(int courseItemId) {
            this.courseItemId = courseItemId;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public int getItemLength() {
            return itemLength;
        }

        public void setItemLength(int itemLength) {
            this.itemLength = itemLength;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(int itemPrice) {
            this.itemPrice = itemPrice;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getStoreCourseId() {
            return storeCourseId;
        }

        public void setStoreCourseId(int storeCourseId) {
            this.storeCourseId = storeCourseId;
        }
    }

    /**
     * An item of a group-buying offer, linked to wlGroupBuying only by an equal groupBuyingId; it
     * has no storeCourseId of its own.
     */
    public static class WlGroupItemListBean implements Serializable {

        private int courseNum;
        private int groupBuyingId;
        private int groupItemId;
        /**
         * groupPrice and itemPrice are stored side by side; no code here derives one from the
         * other or compares them.
         */
        private int groupPrice;
        private int itemLength;
        private String itemName;
        private int itemPrice;
        private String remarks;
        /**
         * As with the course items, sortOrder is a stored value only and does not affect list
         * order.
         */
        private int sortOrder;

        public int getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public int getGroupItemId() {
            return groupItemId;
        }

        public void setGroupItemId(int groupItemId) {
            this.groupItemId = groupItemId;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public int getItemLength() {
            return itemLength;
        }

        public void setItemLength(int itemLength) {
            this.itemLength = itemLength;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(int itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        /**
         * Like every setter here, overwrites without validation; the bean stays mutable after it
         * has been placed in a CourseEntity list.
         */
        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}
