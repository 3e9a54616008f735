/*
 * Plain data holder for one invitation record, with an inviter and an invitee, each as a display
 * string and a numeric user id, plus type, join time, reward text and title. Accessors only store
 * and return values, so keeping each side's name and id consistent is left to whoever fills the
 * object.
 */
package com.cydavan.mall.entity;

public class InviteEntity{

   private int inviteId;
   /**
    * Numeric type code; this class gives no meaning to its values.
    */
   private int inviteType;
   private String invitee;
   private int inviteeUserId;
   private String inviter;
   private int inviterUserId;
   /**
    * Primitive long, so an unset join time reads as 0 rather than null.
    */
   private long joinTime;
   private String rewardStr;
   private String title;

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public String getInvitee() {
        return invitee;
    }

    public void setInvitee(String invitee) {
        this.invitee = invitee;
    }

    public int getInviteeUserId() {
        return inviteeUserId;
    }

    public void setInviteeUserId(int inviteeUserId) {
        this.inviteeUserId = inviteeUserId;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public int getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(int inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getRewardStr() {
        return rewardStr;
    }

    public void setRewardStr(String rewardStr) {
        this.rewardStr = rewardStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
