/*
 * Carries a partial profile update: every field is a boxed type or a String, so any of them can be
 * left null, unlike UserInfoEdit2, whose birthday is a primitive long.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Profile change; null fields are left out of the request.
 */
public class UserInfoEdit implements Serializable {

    private String nickname;
    private String avatar;
    /**
     * Integer rather than int, so a sex that is never set stays null; UserInfoEdit2 sends sex as a
     * String instead.
     */
    private Integer sex;
    private String studentName;
    /**
     * Long so it can stay null; an unset primitive long would read as 0 instead.
     */
    private Long studentBirthday;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Long getStudentBirthday() {
        return studentBirthday;
    }

    public void setStudentBirthday(Long studentBirthday) {
        this.studentBirthday = studentBirthday;
    }
}
