package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A student's reading compared with the class: counts by classify (my), ratios to the class
 * average by classify (calculation), books read and how many classmates are behind.
 */
public class StudentClassCompareInfo implements Serializable {

    private Map<String,Integer> my;
    private Map<String,Float> calculation;
    private int readCount;
    private int ranking;

    public Map<String,Integer> getMy() {
        return my;
    }

    public void setMy(Map<String,Integer> my) {
        this.my = my;
    }

    public Map<String,Float> getCalculation() {
        return calculation;
    }

    public void setCalculation(Map<String,Float> calculation) {
        this.calculation = calculation;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
