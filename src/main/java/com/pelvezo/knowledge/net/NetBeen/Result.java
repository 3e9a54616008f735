package com.pelvezo.knowledge.net.NetBeen;

/**
 * Envelope of every reply of the Q&A server: {"code": 200, "message": "...", "data": ...}.
 * Retrofit's Gson converter fills it; data is the encrypted payload text for most calls, or a plain
 * JSON object (getRSA, getKey). ProgressSubscriber also builds one for network errors.
 */
public class Result {

    private int code;
    private String message;
    private Object data;

    public Result(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Result{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
