package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One age group of an elite training plan and the months offered for it.
 */
public class AgeType implements Serializable {

    private String ageType;
    private List<Integer> month;

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public List<Integer> getMonth() {
        return month;
    }

    public void setMonth(List<Integer> month) {
        this.month = month;
    }
}
