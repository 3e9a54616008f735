package com.cydavan.mall.entity.event;

/**
 * Event asking the main screen to show a permission message.
 */
public class PermissionEvent {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
