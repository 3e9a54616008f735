package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of a paged list request: the page number (from 1), rows per page and the query object.
 */
public class BasePageRequest<T> implements Serializable {

    private int page;
    private int rows;
    private T obj;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
