/*
 * Plain Serializable wrapper around the login reply: yhUsers holds the account and profile, and
 * isNew is a flag beside it; both have getters and setters only. Because it is Serializable, the
 * whole object, nested YhUsersBean included, can be written and read as one value. Most profile
 * values are stored as strings, numbers included, so readers must parse them before doing
 * arithmetic and must handle null or non-numeric text.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * The signed-in mall user as the login reply gives it; kept on the device. isNew marks a first
 * login.
 */
public class User implements Serializable {

    private YhUsersBean yhUsers;
    /**
     * The accessors are isNew() and setNew(boolean), so JavaBeans introspection names this
     * property "new", while a mapper that reads fields sees "isNew".
     */
    private boolean isNew;

    public YhUsersBean getYhUsers() {
        return yhUsers;
    }

    public void setYhUsers(YhUsersBean yhUsers) {
        this.yhUsers = yhUsers;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * The user's account and profile. Balances are in fen, as text; studentBirthday is in milliseconds,
     * as text.
     */
    public static class YhUsersBean implements Serializable {
        /**
         * The only numeric field of the bean; every other value, including the balances and the
         * birthday, is a String.
         */
        private int userId;
        private String nickname;
        private String avatar;
        private String phone;
        private String openId;
        private String pwd;
        /**
         * The two tokens are held side by side; nothing here derives one from the other or checks
         * either one.
         */
        private String accessToken;
        private String imToken;
        private String sex;
        private String studentName;
        /**
         * Parse it with Long.parseLong before building a Date, for example "946684800000" gives
         * 2000-01-01 00:00 UTC; the call throws NumberFormatException on null or non-numeric text.
         */
        private String studentBirthday;
        private String levelName;
        private String empiricValue;
        /**
         * Parse, then divide by 100 for yuan, for example "1250" gives 12.50; the same applies to
         * balanceVcard.
         */
        private String balanceRed;
        private String balanceVcard;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getImToken() {
            return imToken;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentBirthday() {
            return studentBirthday;
        }

        public void setStudentBirthday(String studentBirthday) {
            this.studentBirthday = studentBirthday;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getEmpiricValue() {
            return empiricValue;
        }

        public void setEmpiricValue(String empiricValue) {
            this.empiricValue = empiricValue;
        }

        public String getBalanceRed() {
            return balanceRed;
        }

        public void setBalanceRed(String balanceRed) {
            this.balanceRed = balanceRed;
        }

        public String getBalanceVcard() {
            return balanceVcard;
        }

        public void setBalanceVcard(String balanceVcard) {
            this.balanceVcard = balanceVcard;
        }
    }
}
