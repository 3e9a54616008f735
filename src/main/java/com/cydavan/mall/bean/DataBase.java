package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * Envelope of every book-side response: a numeric code (10200 means success), a message the
 * screens show on failure, and the payload in data. Read with Gson through a TypeToken that names T.
 */
public class DataBase<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
