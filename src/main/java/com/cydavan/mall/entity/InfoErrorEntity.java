/*
 * Plain Serializable record of a wrong-information report, read back together with its review
 * state. errorType holds the number of an InfoErrorType, and a reader chooses between wlStore and
 * wlStoreCourse by comparing it with intValue(). InfoErrorAddRequest uses the same nested enum and
 * turns a chosen constant into that number, so sending a report and reading one share a single
 * numbering.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A wrong-information report and its review: auditStatus 0 waiting, 1 accepted (rewardStr says the
 * reward), 2 rejected; errorType says whether wlStore or wlStoreCourse is filled.
 */
public class InfoErrorEntity implements Serializable {

    private int infoErrorId;
    /**
     * Stored as an int, not as an InfoErrorType, and no method maps a number back to a constant,
     * so compare it with STORE.intValue() or COURSE.intValue().
     */
    private int errorType;
    private String errorTitle;
    private String errorContent;
    /**
     * An Integer, so a report without a status gives null; check for null before switching on it
     * or unboxing it.
     */
    private Integer auditStatus;
    private String rewardStr;
    private List<PicEntity> picList;
    private StoreDetailEntity wlStore;
    private CourseEntity wlStoreCourse;

    public int getInfoErrorId() {
        return infoErrorId;
    }

    public void setInfoErrorId(int infoErrorId) {
        this.infoErrorId = infoErrorId;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRewardStr() {
        return rewardStr;
    }

    public void setRewardStr(String rewardStr) {
        this.rewardStr = rewardStr;
    }

    public List<PicEntity> getPicList() {
        return picList;
    }

    public void setPicList(List<PicEntity> picList) {
        this.picList = picList;
    }

    public StoreDetailEntity getWlStore() {
        return wlStore;
    }

    public void setWlStore(StoreDetailEntity wlStore) {
        this.wlStore = wlStore;
    }

    public CourseEntity getWlStoreCourse() {
        return wlStoreCourse;
    }

    public void setWlStoreCourse(CourseEntity wlStoreCourse) {
        this.wlStoreCourse = wlStoreCourse;
    }

    /**
     * What a report is about, with the number the server uses for it.
     */
    public enum InfoErrorType {
        /**
         * The numbers are given explicitly, so reordering the constants does not change what is
         * sent, but changing a number does.
         */
        STORE(1), COURSE(2);

        private final int value;

        InfoErrorType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
