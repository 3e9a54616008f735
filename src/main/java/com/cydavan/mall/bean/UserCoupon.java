/*
 * One held coupon as a serializable bean whose details sit in a nested BookVoucher. The outer id
 * belongs to the held coupon itself, apart from anything inside the voucher.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A book coupon the user holds; the amount and validity are in bookVoucher.
 */
public class UserCoupon implements Serializable {

    private int id;
    /**
     * Null until set, so check it before reading money or endDate.
     */
    private BookVoucher bookVoucher;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BookVoucher getBookVoucher() {
        return bookVoucher;
    }

    public void setBookVoucher(BookVoucher bookVoucher) {
        this.bookVoucher = bookVoucher;
    }

    /**
     * The voucher: money in fen, endDate "yyyy-MM-dd HH:mm:ss".
     */
    public static class BookVoucher implements Serializable {
        private String name;
        /**
         * An int in fen, so 1050 means 10.50 yuan; divide by 100 only when showing it.
         */
        private int money;
        /**
         * Kept as text; parse it with the stated pattern before comparing it with a time.
         */
        private String endDate;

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

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
