/*
 * Plain Serializable summary with getters and setters only. Every count and amount is a primitive
 * int, so a value that is never set reads as 0 rather than null. For a figure in yuan, red must be
 * divided by 100, for example 1250 becomes 12.50.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * The user's invitation summary: own invite code, people invited, red packet amount (fen) and
 * experience earned.
 */
public class InviteInfo implements Serializable {

    private String inviteCode;
    private int inviteCount;
    private int red;
    private int empiric;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getEmpiric() {
        return empiric;
    }

    public void setEmpiric(int empiric) {
        this.empiric = empiric;
    }
}
