package com.cydavan.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a wrong-information report on a store or a course. errorType is sent as the number of
 * the chosen InfoErrorEntity.InfoErrorType; errorObjId is the store or course id.
 */
public class InfoErrorAddRequest implements Serializable {

    private String errorTitle;
    private String errorContent;
    private int errorObjId;
    private int errorType;
    private List<String> picList;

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

    public int getErrorObjId() {
        return errorObjId;
    }

    public void setErrorObjId(int errorObjId) {
        this.errorObjId = errorObjId;
    }

    public int getErrorType() {
        return errorType;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setErrorType(InfoErrorEntity.InfoErrorType errorType) {
        this.errorType = errorType.intValue();
    }
}
