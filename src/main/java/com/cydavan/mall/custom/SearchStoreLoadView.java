package com.cydavan.mall.custom;

import com.cydavan.mall.widget.listview.BaseLoadView;

/**
 * Load views of the store search results: the full-area states of BaseLoadView, with the given
 * picture and a hint to change the search when no store matches.
 */
public class SearchStoreLoadView extends BaseLoadView {

    public SearchStoreLoadView(int emptySrcId) {
        super(emptySrcId, "没有找到相关机构，换个条件试试吧");
    }
}
