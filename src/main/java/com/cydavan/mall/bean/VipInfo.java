package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * The VIP entitlement of a user; id is sent as userVipId when buying with it.
 */
public class VipInfo implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
