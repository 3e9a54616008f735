package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of a request for the answers to a course question: the question, and the page (from 1) of
 * rows answers.
 */
public class FaqAnswerRequest implements Serializable {

    private int courseFaqId;
    private int page;
    private int rows;

    public int getCourseFaqId() {
        return courseFaqId;
    }

    public void setCourseFaqId(int courseFaqId) {
        this.courseFaqId = courseFaqId;
    }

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
}
