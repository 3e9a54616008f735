package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A VIP or book card: its name and money in fen.
 */
public class VipCard implements Serializable {

    private int id;
    private String name;
    private int money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
