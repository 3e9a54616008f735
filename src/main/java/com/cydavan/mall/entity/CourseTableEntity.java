/*
 * One entry in a user's course timetable. It holds the title, expiry time, owner, whether the
 * course came from a purchase, and the weekly class slots as CourseTimeEntity objects. It is only
 * a holder with getters and setters and does no checks.
 */
package com.cydavan.mall.entity;

import java.util.List;

public class CourseTableEntity {

    private int courseTableId; //课程表id
    private String courseTitle;//课程名称
    private long courseEtime;//课程到期时间
    private int userId;//用户id
    private Long createTime;//创建时间
    /**
     * buyCourse, createTime and storeCourseId are boxed types, so each may be null. No default is
     * applied in this class, so a missing buyCourse stays null rather than becoming 2.
     */
    private Integer buyCourse;//2 非购买商品 1购买商品 默认2
    private Integer storeCourseId; //商品课程id
    /**
     * The setter stores the list reference it is given, and the getter returns that same
     * reference. Changes made through either side show up in this entity, and the field is null
     * until set.
     */
    private List<CourseTimeEntity> yhCourseTimeList; //课程时间集合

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

    public long getCourseEtime() {
        return courseEtime;
    }

    public void setCourseEtime(long courseEtime) {
        this.courseEtime = courseEtime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getBuyCourse() {
        return buyCourse;
    }

    public void setBuyCourse(Integer buyCourse) {
        this.buyCourse = buyCourse;
    }

    public Integer getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(Integer storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public List<CourseTimeEntity> getYhCourseTimeList() {
        return yhCourseTimeList;
    }

    public void setYhCourseTimeList(List<CourseTimeEntity> yhCourseTimeList) {
        this.yhCourseTimeList = yhCourseTimeList;
    }
}
