package com.cydavan.mall.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list reply: the items, and the page and record totals from the reply envelope
 * (null when the reply gives none).
 */
public class ListResponse<T> implements Serializable {

    private List<T> dataList;
    private Integer pageTotal;
    private Integer recordTotal;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public Integer getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(Integer pageTotal) {
        this.pageTotal = pageTotal;
    }

    public Integer getRecordTotal() {
        return recordTotal;
    }

    public void setRecordTotal(Integer recordTotal) {
        this.recordTotal = recordTotal;
    }
}
