/*
 * Describes one medal a user holds: its id, the config it came from, image, award date, a read
 * flag and the nested badge definition, whose type groups medals.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A medal (badge) a user holds. isRead is 0 until the user has seen it.
 */
public class CusBadgeUser implements Serializable {

    private int id;
    private int configId;
    private String imageUrl;
    private String createDate;
    /**
     * The getter isRead() and setter setRead() use this int, not a boolean, so a test compares it
     * with 0 rather than using it as a condition.
     */
    private int isRead;
    /**
     * Null when the reply omits it, so calling getCusBadge().getType() needs a null check first.
     */
    private CusBadge cusBadge;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int isRead() {
        return isRead;
    }

    public void setRead(int isRead) {
        this.isRead = isRead;
    }

    public CusBadge getCusBadge() {
        return cusBadge;
    }

    public void setCusBadge(CusBadge cusBadge) {
        this.cusBadge = cusBadge;
    }

    /**
     * The badge definition; type groups the medals.
     */
    public static class CusBadge implements Serializable {
        /**
         * Only the type is kept from the badge definition. A missing value reads as 0.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
