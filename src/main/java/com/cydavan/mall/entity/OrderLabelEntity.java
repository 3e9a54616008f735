/*
 * Serializable holder of a single label name with a getter and a setter; the name is null until
 * set.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A label attached to an order.
 */
public class OrderLabelEntity implements Serializable {

    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
