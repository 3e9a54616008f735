/*
 * Paged invite-list query whose type argument is the inner Obj, which repeats one invite record:
 * ids and names for inviter and invitee, the invite type, a join time, a reward string and a
 * title.
 */
package com.cydavan.mall.entity.request;

public class InviteListRequest extends BasePageRequest<InviteListRequest.Obj>{

     /**
      * Declared without static, so an Obj can only be built through an existing InviteListRequest,
      * as in request.new Obj().
      */
     public class Obj{


        /**
         * inviteId : 0
         * inviteType : 0
         * invitee : string
         * inviteeUserId : 0
         * inviter : string
         * inviterUserId : 0
         * joinTime : 0
         * rewardStr : string
         * title : string
         */

        private int inviteId;
        private int inviteType;
        /**
         * Each party appears twice, as a display string (invitee, inviter) and as a numeric user
         * id; the two are set separately and nothing here keeps them in agreement.
         */
        private String invitee;
        private int inviteeUserId;
        private String inviter;
        private int inviterUserId;
        /**
         * joinTime is an int, so unlike a long it cannot hold values above 2147483647.
         */
        private int joinTime;
        /**
         * rewardStr is kept as a String, so no numeric reward value is parsed or checked here.
         */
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

        public int getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(int joinTime) {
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
}
