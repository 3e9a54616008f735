/*
 * Top-level page payload wrapping the list of Page entries; the list is null until
 * setBjPageDetailList is called.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 顶层数据结构
 */

public class PageInfo extends BaseBean {

    private List<Page> bjPageDetailList;

    public List<Page> getBjPageDetailList() {
        return bjPageDetailList;
    }

    public void setBjPageDetailList(List<Page> bjPageDetailList) {
        this.bjPageDetailList = bjPageDetailList;
    }
}
