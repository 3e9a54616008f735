/*
 * Records one class on a given day: the course title, the scheduled start and expected end, and
 * the sign-in status with its time. It is a plain bean. signinTime is a boxed Long, so it stays
 * null when no sign-in time was supplied.
 */
package com.cydavan.mall.entity;

/**
 * @ Description 上课记录
 **/                 
                    
                    
public class CourseTimeRecordEntity {
    private int courseTimeRecordId; //上课记录id
    private long courseTimeAt; //数据所属年月日
    /**
     * signIn is stored as given, and the class does not map the 1/2/3 codes. A freshly created
     * record reads 0, which is none of the listed states.
     */
    private int signIn; //是否签到(1: 未签到, 2: 已签到, 3: 迟到签到)
    private Long signinTime; //签到时间
    private String courseTitle; //课程名称
    private long courseTime; //用户上课时间
    private long outCourseTime; //预计下课时间

    public int getCourseTimeRecordId() {
        return courseTimeRecordId;
    }

    public void setCourseTimeRecordId(int courseTimeRecordId) {
        this.courseTimeRecordId = courseTimeRecordId;
    }

    public long getCourseTimeAt() {
        return courseTimeAt;
    }

    public void setCourseTimeAt(long courseTimeAt) {
        this.courseTimeAt = courseTimeAt;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public Long getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(Long signinTime) {
        this.signinTime = signinTime;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public long getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(long courseTime) {
        this.courseTime = courseTime;
    }

    public long getOutCourseTime() {
        return outCourseTime;
    }

    public void setOutCourseTime(int outCourseTime) {
        this.outCourseTime = outCourseTime;
    }
}
