/*
 * Holds one shelf entry as a plain serializable bean with getters and setters only. A book entry
 * fills bookId and tbBook and a series entry fills seriesId and series, but nothing here checks
 * which pair is set or that only one is.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A shelf entry: either a book (bookId and tbBook) or a series (seriesId and series).
 */
public class ShelfDetail implements Serializable {

    /**
     * Both ids are ints, so an id that was never set reads as 0 rather than null.
     */
    private int bookId;
    private int seriesId;
    private Book tbBook;
    private Series series;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public Book getTbBook() {
        return tbBook;
    }

    public void setTbBook(Book tbBook) {
        this.tbBook = tbBook;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }
}
