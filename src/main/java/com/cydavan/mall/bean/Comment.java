/*
 * Carries one comment on a series: id, score, text, date and the nested author, who has a nickname
 * and avatar. When read with Gson, the nested YhUsers object is filled from the matching
 * sub-object of the reply.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A comment on a series: score from 1 to 5, text and the commenting user.
 */
public class Comment implements Serializable {

    private int id;
    /**
     * A value outside 1 to 5 is stored as given. Nothing here clamps it.
     */
    private int score;
    private String content;
    /**
     * Kept as raw date text. No parsing happens in this class.
     */
    private String createDate;
    /**
     * Null when the reply has no user object, so calling getNickname() through it needs a null
     * check first.
     */
    private YhUsers yhUsers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public YhUsers getYhUsers() {
        return yhUsers;
    }

    public void setYhUsers(YhUsers yhUsers) {
        this.yhUsers = yhUsers;
    }

    /**
     * The user who wrote the comment.
     */
    public static class YhUsers implements Serializable {
        /**
         * The nickname and avatar are the only user fields kept.
         */
        private String nickname;
        private String avatar;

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
}
