/*
 * Serializable holder for one class-to-class comparison with no logic of its own. Both maps are
 * keyed by classify name and stay null until set.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A class compared with the others: averages and ratios by classify, check as "done/total".
 */
public class TeacherClassCompare implements Serializable {

    private Map<String,Float> classAvg;
    private Map<String,Float> calculation;
    /**
     * A plain String such as "3/10"; code that needs the two numbers has to split it on the slash
     * itself.
     */
    private String check;

    public Map<String,Float> getClassAvg() {
        return classAvg;
    }

    public void setClassAvg(Map<String,Float> classAvg) {
        this.classAvg = classAvg;
    }

    public Map<String,Float> getCalculation() {
        return calculation;
    }

    public void setCalculation(Map<String,Float> calculation) {
        this.calculation = calculation;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
