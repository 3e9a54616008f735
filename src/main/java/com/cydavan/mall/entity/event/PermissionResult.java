package com.cydavan.mall.entity.event;

/**
 * Event posted by the main screen with the outcome of a permission request.
 */
public class PermissionResult {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
