/*
 * Plain Serializable record of one teacher, with getters and setters only. picList nests
 * PicListBean objects, each holding one picture string, and because both classes are Serializable
 * the whole record, pictures included, can be passed as one extra. storeTeacherId, storeId and
 * merchantId are separate ints, so the record links to a store and a merchant by number and not by
 * object.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher of a store.
 */
public class TeacherEntity implements Serializable {

    private int storeTeacherId;
    private int storeId;
    private int merchantId;
    private String teacherName;
    private String avatar;
    /**
     * A primitive int, so a value that is never set reads as 0, which a screen cannot tell apart
     * from a real 0.
     */
    private int teachingAge;
    private String education;
    private String certificate;
    private String teacherDesc;
    /**
     * A list of wrapper objects, not of strings, so readers call getPicture() on each element; the
     * list is null until set.
     */
    private List<PicListBean> picList;

    public int getStoreTeacherId() {
        return storeTeacherId;
    }

    public void setStoreTeacherId(int storeTeacherId) {
        this.storeTeacherId = storeTeacherId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTeachingAge() {
        return teachingAge;
    }

    public void setTeachingAge(int teachingAge) {
        this.teachingAge = teachingAge;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    /**
     * A picture of the teacher.
     */
    public static class PicListBean implements Serializable {
        /**
         * The only field of each element; nothing checks whether it is empty.
         */
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
