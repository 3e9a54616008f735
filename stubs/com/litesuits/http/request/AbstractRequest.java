// Stand-in for the LiteHttp library (not served here): a request: url, method, headers, body and listener;
// subclasses turn the reply body into the result type.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

public abstract class AbstractRequest<T> {

    private final String uri;
    private HttpMethods method = HttpMethods.Get;
    private LinkedHashMap<String, String> headers;
    private HttpListener<T> httpListener;
    private HttpBody httpBody;

    protected AbstractRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public AbstractRequest<T> setHeaders(LinkedHashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public AbstractRequest<T> setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    /** Reads the reply body into the result type. */
    public abstract T parse(ResponseBody body) throws IOException;
}
