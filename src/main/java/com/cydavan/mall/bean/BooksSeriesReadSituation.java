package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * How far one student of a class has read a series: schedule is a percentage text, readTime in seconds.
 */
public class BooksSeriesReadSituation implements Serializable {

    private String userName;
    private String userImage;
    private String schedule;
    private int readTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
