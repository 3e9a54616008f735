/*
 * Event payload holding one flag, read with isNew and written with setNew.
 */
package com.cydavan.mall.entity.event;

public class FirstLoginEvent {
    private boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
