/*
 * One class slot in a timetable, as held in CourseTableEntity's time list. It stores the chosen
 * time, weekday, expected end time and weekly-repeat setting as ints with plain accessors.
 */
package com.cydavan.mall.entity;

public class CourseTimeEntity {

    /**
     * Nothing checks that outCourseTime comes after courseTime or that courseWeek is a real
     * weekday. Unset values read as 0.
     */
    private int courseTime; //用户选择时间
    private int courseTimeId;
    private int courseWeek; //上课星期
    private int outCourseTime; //预计下课时间
    private int weekRepeat; //每周重复

    public int getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(int courseTime) {
        this.courseTime = courseTime;
    }

    public int getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(int courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    public int getCourseWeek() {
        return courseWeek;
    }

    public void setCourseWeek(int courseWeek) {
        this.courseWeek = courseWeek;
    }

    public int getOutCourseTime() {
        return outCourseTime;
    }

    public void setOutCourseTime(int outCourseTime) {
        this.outCourseTime = outCourseTime;
    }

    public int getWeekRepeat() {
        return weekRepeat;
    }

    public void setWeekRepeat(int weekRepeat) {
        this.weekRepeat = weekRepeat;
    }
}
