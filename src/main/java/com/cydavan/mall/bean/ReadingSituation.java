/*
 * Describes one recent reading by a class member: who read, which series and its kind, progress
 * text, time read and a day label. For a multi-layout list it reports the series type as its item
 * type.
 */
package com.cydavan.mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A recent reading of a class member: seriesType 1 is a picture series, 2 a sound series; the list
 * shows each with the layout of its series type.
 */
public class ReadingSituation implements Serializable, MultiItemEntity {

    private String userName;
    private int seriesId;
    private int seriesType;
    private String seriesName;
    private String seriesImage;
    /**
     * Progress stays a string, so no number parsing happens in this class.
     */
    private String schedule;
    /**
     * An int that is left at 0 when the reply omits it.
     */
    private int readTime;
    /**
     * A day label kept as given text.
     */
    private String dayChar;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(int seriesType) {
        this.seriesType = seriesType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesImage() {
        return seriesImage;
    }

    public void setSeriesImage(String seriesImage) {
        this.seriesImage = seriesImage;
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

    public String getDayChar() {
        return dayChar;
    }

    public void setDayChar(String dayChar) {
        this.dayChar = dayChar;
    }

    /**
     * Implements MultiItemEntity, so the multi-item adapter of BaseRecyclerViewAdapterHelper can
     * choose a layout for each row.
     */
    @Override
    public int getItemType() {
        // The adapter uses the layout registered under this number, so seriesType 1 and 2 each
        // need a registered layout. A reply without the key gives 0.
        return seriesType;
    }
}
