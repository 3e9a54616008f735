/*
 * Describes a course table entry to add: a title, ids for the table and the store course, an end
 * time, and a list of CourseTimeEntity records, all stored as given without checks.
 */
package com.cydavan.mall.entity.request;

import com.cydavan.mall.entity.CourseTimeEntity;

import java.util.List;

public class CourseTableAddRequest {
    /**
     * courseEtime : 0
     * courseTableId : 0
     * courseTitle : string
     * storeCourseId : 0
     * yhCourseTimeList : [{"recordFullTime":"string","recordPlace":"string","recordTime":0}]
     */

    private long courseEtime;
    private int courseTableId;
    private String courseTitle;
    private int storeCourseId;
    /**
     * Null until set; the setter stores the given list itself, so the caller and this request
     * share the same list.
     */
    private List<CourseTimeEntity> yhCourseTimeList;

    /**
     * courseEtime is a long here, so values beyond the int range fit, unlike the int courseEtime
     * in the Obj of CourseTableListRequest.
     */
    public long getCourseEtime() {
        return courseEtime;
    }

    public void setCourseEtime(long courseEtime) {
        this.courseEtime = courseEtime;
    }

    public int getCourseTableId() {
        return courseTableId;
    }

    public void setCourseTableId(int courseTableId) {
        this.courseTableId = courseTableId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public List<CourseTimeEntity> getYhCourseTimeList() {
        return yhCourseTimeList;
    }

    public void setYhCourseTimeList(List<CourseTimeEntity> yhCourseTimeList) {
        this.yhCourseTimeList = yhCourseTimeList;
    }

}
