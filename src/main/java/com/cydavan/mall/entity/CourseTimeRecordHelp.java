package com.cydavan.mall.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The timetable records of one day, grouped for the week view: ym is the day as formatted by the
 * screen, dayOfWeek 1 (Sunday) to 7, week the weekday label.
 */
public class CourseTimeRecordHelp implements Serializable {

    private String ym;
    private String week;
    private int dayOfWeek;
    private Date date;
    private List<CourseTimeRecordEntity> courseTimeRecordEntityList;

    public String getYm() {
        return ym;
    }

    public void setYm(String ym) {
        this.ym = ym;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<CourseTimeRecordEntity> getCourseTimeRecordEntityList() {
        return courseTimeRecordEntityList;
    }

    public void setCourseTimeRecordEntityList(List<CourseTimeRecordEntity> courseTimeRecordEntityList) {
        this.courseTimeRecordEntityList = courseTimeRecordEntityList;
    }
}
