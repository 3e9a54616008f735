package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A payment method offered by the server; pripaymentTypeSeq orders the list.
 */
public class PayWay implements Serializable {

    private int pripaymentTypeSeq;

    public int getPripaymentTypeSeq() {
        return pripaymentTypeSeq;
    }

    public void setPripaymentTypeSeq(int pripaymentTypeSeq) {
        this.pripaymentTypeSeq = pripaymentTypeSeq;
    }
}
