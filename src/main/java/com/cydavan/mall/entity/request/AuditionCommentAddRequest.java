/*
 * Carries the order number, course id and text that a client sends to add a comment on an
 * audition; it only stores these values and checks none of them.
 */
package com.cydavan.mall.entity.request;

public class AuditionCommentAddRequest{

    /**
     * orderNo : string
     * storeCourseId : 0
     * content : string
     */

    private String orderNo;
    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int storeCourseId;
    private String content;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
