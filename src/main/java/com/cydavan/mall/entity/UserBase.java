/*
 * A LiteOrm entity stored in the user_base table: each field is a column, and a peer's nickname
 * and avatar are looked up by userId.
 */
package com.cydavan.mall.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Name and avatar of a chat peer, cached in the local database by userId.
 */
@Table("user_base")
public class UserBase {

    /**
     * BY_MYSELF leaves the key to the caller, so userId must be set before saving because the
     * database does not generate it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String userId;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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
}
