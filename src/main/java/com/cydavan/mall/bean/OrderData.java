/*
 * Carries one order or card record for a list: id, name, kind, amount, date and the nested
 * OrderVo. OrderVo holds the order number, series type, image, two prices and the pay type. When
 * read with Gson, OrderVo is filled from the matching sub-object.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A book order or card record; amount is in fen, type tells what was bought.
 */
public class OrderData implements Serializable {

    private int id;
    private String name;
    private int type;
    /**
     * Fen as an int, so 990 shows as 9.90 after dividing by 100. An int holds up to 2147483647
     * fen.
     */
    private int amount;
    private String createDate;
    /**
     * Null when the reply has no order details, so check before reading its fields.
     */
    private OrderVo orderVo;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public OrderVo getOrderVo() {
        return orderVo;
    }

    public void setOrderVo(OrderVo orderVo) {
        this.orderVo = orderVo;
    }

    /**
     * Order details; prices are in fen.
     */
    public static class OrderVo implements Serializable {
        /**
         * Kept as text, so a long order number keeps any leading zeros and cannot overflow a
         * number type.
         */
        private String orderNum;
        private int seriesType;
        private String imageUrl;
        /**
         * orderPrice and freePrice are both ints in fen, so sums and differences of them stay
         * exact. For example, 5000 fen is 50.00 yuan.
         */
        private int orderPrice;
        private int freePrice;
        /**
         * The pay kind as a bare int. This class defines no meaning for its values.
         */
        private int payType;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getSeriesType() {
            return seriesType;
        }

        public void setSeriesType(int seriesType) {
            this.seriesType = seriesType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getFreePrice() {
            return freePrice;
        }

        public void setFreePrice(int freePrice) {
            this.freePrice = freePrice;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }
    }
}
