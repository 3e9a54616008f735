// Stand-in for the LiteHttp library (not served here): what happened to a request: status, headers,
// result or exception, and (with statistics on) time taken and bytes read.
package com.litesuits.http.response;

import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

import okhttp3.Headers;

public class Response<T> {

    private final AbstractRequest<T> request;
    private int httpStatus = -1;
    private String httpMessage;
    private Headers headers;
    private T result;
    private HttpException exception;
    private long useTime = -1;
    private long readLength = -1;

    public Response(AbstractRequest<T> request) {
        this.request = request;
    }

    public void setHttpStatus(int httpStatus, String httpMessage) {
        this.httpStatus = httpStatus;
        this.httpMessage = httpMessage;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }

    public void setStatistics(long useTime, long readLength) {
        this.useTime = useTime;
        this.readLength = readLength;
    }

    /** Logs the request and what came back. */
    public void printInfo() {
        Log.i("LiteHttp", toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(request.getMethod().getMethodName()).append(' ').append(request.getUri()).append('\n');
        sb.append("status: ").append(httpStatus);
        if (httpMessage != null) sb.append(' ').append(httpMessage);
        sb.append('\n');
        if (headers != null) sb.append(headers);
        if (useTime >= 0) sb.append("time: ").append(useTime).append(" ms, read: ").append(readLength).append(" bytes\n");
        if (exception != null) sb.append("exception: ").append(exception).append('\n');
        sb.append("result: ").append(result);
        return sb.toString();
    }
}
