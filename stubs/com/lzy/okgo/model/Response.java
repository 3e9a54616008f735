// Stand-in for the OkGo 3.x library (not served here): a request's outcome, either a converted body or an exception.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final int code;

    private Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        return new Response<>(body, null, raw.code());
    }

    /** raw is null when no reply arrived (an I/O error). */
    public static <T> Response<T> error(Throwable exception, okhttp3.Response raw) {
        return new Response<>(null, exception, raw == null ? -1 : raw.code());
    }

    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no reply arrived. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
