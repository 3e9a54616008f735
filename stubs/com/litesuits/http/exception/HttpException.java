// Stand-in for the LiteHttp library (not served here): why a request failed (no network, I/O error, bad
// HTTP status, unreadable body).
package com.litesuits.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
