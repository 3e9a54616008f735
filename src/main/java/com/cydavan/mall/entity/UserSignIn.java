/*
 * Holds one user sign-in record as boxed Long fields with getters and setters and no further
 * logic, so any field may be null when unset.
 */
package com.cydavan.mall.entity;

public class UserSignIn {

    private Long userSigninId;
    private Long userId;
    /**
     * signinTime stores the sign-in instant, while the begin and end fields are separate values
     * the class never compares to it or to each other.
     */
    private Long signinTime;
    private Long signinBeginTime;
    private Long signinEndTime;

    public Long getSigninBeginTime() {
        return signinBeginTime;
    }

    public void setSigninBeginTime(Long signinBeginTime) {
        this.signinBeginTime = signinBeginTime;
    }

    public Long getSigninEndTime() {
        return signinEndTime;
    }

    public void setSigninEndTime(Long signinEndTime) {
        this.signinEndTime = signinEndTime;
    }

    public Long getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(Long signinTime) {
        this.signinTime = signinTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserSigninId() {
        return userSigninId;
    }

    public void setUserSigninId(Long userSigninId) {
        this.userSigninId = userSigninId;
    }
}
