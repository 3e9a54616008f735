/*
 * Carries the details of a course transfer listing. These include title, category, store, picture,
 * suitable age range, standard fee, transfer price, lesson counts, status code and name,
 * description, and a list of transfer Q&A entries. Three values come in pairs, a base field and
 * one ending in X: auditionsRate, transferDesc and pjTransferFaqList. Each member of a pair is
 * stored and returned on its own, and nothing here keeps the two in step. All reads and writes go
 * through plain getters and setters, with no validation or derived values.
 */
package com.cydavan.mall.entity;

import java.util.List;

/**
 * @ Description 商品转让
 **/                 
                    
                    
public class CourseTransferEntity {

   private int courseFee; //课程标准价
   /**
    * ageMin and ageMax are independent ints. Nothing checks that ageMin is at most ageMax, and
    * both read 0 when unset.
    */
   private int ageMax; //适合年龄止
   private int ageMin; //适合年龄始

    /**
     * auditionsRate is kept as text, so this class does no number formatting or parsing of it.
     */
    private String auditionsRate;
    private String auditionsRateX;
    private String transferStatusName;
    /**
     * courseTransferId and transferId are separate fields with separate accessors. Setting one
     * does not change the other.
     */
    private int courseTransferId; //主键
    private String title; //标题
    private String categoryName; //课程分类
    /**
     * transferPrice and courseFee are plain ints. No difference or discount between them is
     * computed here; comparing them is up to the caller.
     */
    private int transferPrice; //转让费

    private int courseNum;
    private int transferNum;
    private String storeName;
    private String coursePic;
    private String transferDesc;
    private String transferDescX;
    /**
     * pjTransferFaqList holds TransferFaqEntity objects, while pjTransferFaqListX is a String.
     * Setting the list leaves the String unchanged, and the reverse is also true.
     */
    private List<TransferFaqEntity> pjTransferFaqList;
    private String pjTransferFaqListX;
    /**
     * transferStatus holds the numeric code and transferStatusName the display text. They are set
     * separately, so they can disagree if only one is updated.
     */
    private int transferStatus;
    private int transferId;

    public int getCourseTransferId() {
        return courseTransferId;
    }

    public String getTransferDescX() {
        return transferDescX;
    }

    public void setTransferDescX(String transferDescX) {
        this.transferDescX = transferDescX;
    }

    public String getPjTransferFaqListX() {
        return pjTransferFaqListX;
    }

    public void setPjTransferFaqListX(String pjTransferFaqListX) {
        this.pjTransferFaqListX = pjTransferFaqListX;
    }

    public void setCourseTransferId(int courseTransferId) {
        this.courseTransferId = courseTransferId;
    }

    public String getAuditionsRate() {
        return auditionsRate;
    }

    public void setAuditionsRate(String auditionsRate) {
        this.auditionsRate = auditionsRate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public int getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(int courseFee) {
        this.courseFee = courseFee;
    }

    public int getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(int transferPrice) {
        this.transferPrice = transferPrice;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getTransferNum() {
        return transferNum;
    }

    public void setTransferNum(int transferNum) {
        this.transferNum = transferNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public String getTransferDesc() {
        return transferDesc;
    }

    public void setTransferDesc(String transferDesc) {
        this.transferDesc = transferDesc;
    }

    public String getTransferStatusName() {
        return transferStatusName;
    }

    public void setTransferStatusName(String transferStatusName) {
        this.transferStatusName = transferStatusName;
    }

    public List<TransferFaqEntity> getPjTransferFaqList() {
        return pjTransferFaqList;
    }

    public void setPjTransferFaqList(List<TransferFaqEntity> pjTransferFaqList) {
        this.pjTransferFaqList = pjTransferFaqList;
    }

    public String getAuditionsRateX() {
        return auditionsRateX;
    }

    public void setAuditionsRateX(String auditionsRateX) {
        this.auditionsRateX = auditionsRateX;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }
}
