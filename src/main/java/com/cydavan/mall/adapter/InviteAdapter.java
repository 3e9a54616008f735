package com.cydavan.mall.adapter;

import android.content.Context;

/**
 * The invitations of the "我的邀请" tab, in the same rows as the invite screen's list: who joined,
 * when, and the reward.
 */
public class InviteAdapter extends YaoQingAdapter {

    public InviteAdapter(Context context) {
        super(context);
    }
}
