package com.cydavan.mall.custom;

/**
 * Load views of the invited-friends list on the invite page: inline states, "还没有邀请记录" when
 * nobody was invited, and a footer that says when all pages are loaded.
 */
public class InviteLoadView extends InlineLoadView {

    public InviteLoadView() {
        super("还没有邀请记录，快去邀请好友吧", false);
    }
}
