/*
 * Holds the fields of the second profile step as bean properties.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Second step of completing the profile: the child's name, sex and birthday (milliseconds).
 */
public class UserInfoEdit2 implements Serializable {

    private String studentName;
    /**
     * A String here, while UserInfoEdit holds sex as an Integer.
     */
    private String sex;
    /**
     * Primitive long: if the setter is never called it stays 0, which as milliseconds is the Unix
     * epoch, not a missing birthday.
     */
    private long studentBirthday;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getStudentBirthday() {
        return studentBirthday;
    }

    public void setStudentBirthday(long studentBirthday) {
        this.studentBirthday = studentBirthday;
    }
}
