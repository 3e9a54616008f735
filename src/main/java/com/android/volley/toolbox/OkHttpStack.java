/*
 * Runs Volley requests through OkHttp. executeRequest makes a per-request client with the
 * request's timeout and copies the URL and headers into an OkHttp request. setMethodAndBody then
 * picks the verb and body, the call runs synchronously on the calling thread, and the reply
 * becomes Volley's HttpResponse. The only state is the base client, which each call copies and
 * never changes.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.okhttp3.internal.SystemPropertiesConnectionPool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A Volley HTTP stack that sends requests over OkHttp. Connections come from the pool configured
 * by the http.* system properties; each request's Volley timeout is used for connect, read and
 * write.
 */
public class OkHttpStack extends BaseHttpStack {

    /**
     * Base client; each request derives a copy from it, so the pool and other settings carry over.
     */
    private final OkHttpClient client;

    public OkHttpStack() {
        this(new OkHttpClient.Builder()
                .connectionPool(SystemPropertiesConnectionPool.INSTANCE)
                .build());
    }

    /**
     * Stored as given; every request still overrides its connect, read and write timeouts.
     */
    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the base client's connection pool and dispatcher, so per-request
        // timeouts open no extra connections. A 2500 ms request gets 2500 ms for each phase, not
        // for the whole call.
        OkHttpClient perRequest = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers win over the cache headers Volley adds.
        for (Map.Entry<String, String> e : additionalHeaders.entrySet()) {
            // header() replaces any earlier value with the same name, which is why this loop must
            // run before the request's own headers.
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        // getBody inside this step may throw AuthFailureError, which reaches the caller before any
        // network traffic.
        setMethodAndBody(builder, request);

        // Blocks until response headers arrive; IO failures and timeouts throw IOException, while
        // non-2xx codes return normally.
        Response response = perRequest.newCall(builder.build()).execute();
        List<Header> headers = toVolleyHeaders(response.headers());
        ResponseBody body = response.body();
        // Bodiless replies (HEAD, 1xx, 204, 304) or a null body close the response right away to
        // release its connection, and only the code and headers are returned.
        if (body == null || !hasResponseBody(request.getMethod(), response.code())) {
            response.close();
            return new HttpResponse(response.code(), headers);
        }
        // contentLength is -1 when the length is unknown, for example on chunked replies; the int
        // cast keeps -1 as -1.
        long length = body.contentLength();
        // The response is not closed here, so the stream in the returned HttpResponse holds the
        // connection until it is read and closed.
        InputStream content = body.byteStream();
        return new HttpResponse(response.code(), headers, (int) length, content);
    }

    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        // An unrecognised method constant falls to the default branch and throws
        // IllegalStateException.
        switch (request.getMethod()) {
            // Legacy mode decides by the body: a non-null getBody() becomes a POST, and null
            // becomes a GET.
            case Request.Method.DEPRECATED_GET_OR_POST: {
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            }
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE may go out with a body or without one; bodyOf gives null when Volley has
                // none.
                builder.delete(bodyOf(request));
                break;
            case Request.Method.POST:
                // POST, PUT and PATCH always get a body object, because OkHttp's builder requires
                // one for these methods.
                builder.post(nonNullBodyOf(request));
                break;
            case Request.Method.PUT:
                builder.put(nonNullBodyOf(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(nonNullBodyOf(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody bodyOf(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body from Volley gives null; otherwise the bytes are wrapped with the request's
        // content type.
        return body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    private static RequestBody nonNullBodyOf(Request<?> request) throws AuthFailureError {
        RequestBody body = bodyOf(request);
        // A null Volley body becomes a zero-length body with the same content type.
        return body != null ? body : RequestBody.create(MediaType.parse(request.getBodyContentType()), new byte[0]);
    }

    private static boolean hasResponseBody(int requestMethod, int responseCode) {
        // A GET answered with 200 gives true; a GET answered with 304, any HEAD request, or a code
        // from 100 to 199 or 204 gives false.
        return requestMethod != Request.Method.HEAD
                && !(100 <= responseCode && responseCode < HttpURLConnection.HTTP_OK)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    private static List<Header> toVolleyHeaders(Headers headers) {
        // Copies the pairs by index, so repeated names such as several Set-Cookie lines stay as
        // separate entries in their original order.
        List<Header> list = new ArrayList<>(headers.size());
        for (int i = 0; i < headers.size(); i++) {
            list.add(new Header(headers.name(i), headers.value(i)));
        }
        return list;
    }
}
