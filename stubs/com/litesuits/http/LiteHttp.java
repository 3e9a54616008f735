// Stand-in for the LiteHttp library (not served here): the client; requests go out over OkHttp and the
// listener gets the result (on the main thread when it asks for that).
package com.litesuits.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.response.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class LiteHttp {

    private static final String TAG = "LiteHttp";

    private final HttpConfig config;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LiteHttp(HttpConfig config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** The client of this build; it sends over OkHttp whatever the name says. */
    public static LiteHttp newApacheHttpClient(HttpConfig config) {
        return new LiteHttp(config);
    }

    /** Sends the request in the background; the result reaches the request's listener. */
    public <T> void executeAsync(final AbstractRequest<T> request) {
        final Response<T> response = new Response<>(request);
        if (config.detectNetwork && !isNetworkConnected()) {
            fail(request, response, new HttpException("network unavailable"));
            return;
        }
        final Request okRequest;
        try {
            okRequest = buildRequest(request);
        } catch (RuntimeException e) {
            fail(request, response, new HttpException("bad request: " + e.getMessage(), e));
            return;
        }
        if (config.debugged) Log.d(TAG, "--> " + okRequest.method() + " " + okRequest.url());
        final long start = System.currentTimeMillis();
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, response, new HttpException(String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    response.setHttpStatus(raw.code(), raw.message());
                    response.setHeaders(raw.headers());
                    if (config.doStatistics) {
                        response.setStatistics(System.currentTimeMillis() - start, raw.body() == null ? 0 : raw.body().contentLength());
                    }
                    if (config.debugged) Log.d(TAG, "<-- " + raw.code() + " " + raw.request().url());
                    if (!raw.isSuccessful()) {
                        fail(request, response, new HttpException("HTTP " + raw.code() + " " + raw.message()));
                        return;
                    }
                    T result;
                    try {
                        result = request.parse(raw.body());
                    } catch (IOException e) {
                        fail(request, response, new HttpException("reading the reply failed: " + e.getMessage(), e));
                        return;
                    }
                    response.setResult(result);
                    succeed(request, response);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private boolean isNetworkConnected() {
        Context context = config.context;
        if (context == null) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return true;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private <T> Request buildRequest(AbstractRequest<T> request) {
        Request.Builder builder = new Request.Builder().url(request.getUri());
        if (config.userAgent != null) builder.header("User-Agent", config.userAgent);
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        HttpBody body = request.getHttpBody();
        switch (request.getMethod()) {
            case Post:
                RequestBody requestBody = body != null ? body.toRequestBody() : RequestBody.create(null, new byte[0]);
                HttpListener<T> listener = request.getHttpListener();
                if (listener != null && listener.isUploadingNotify()) {
                    requestBody = new ProgressBody<>(requestBody, request, listener);
                }
                builder.post(requestBody);
                break;
            case Get:
            default:
                builder.get();
                break;
        }
        return builder.build();
    }

    private void deliver(HttpListener<?> listener, Runnable action) {
        if (listener.isRunOnUiThread()) {
            mainHandler.post(action);
        } else {
            action.run();
        }
    }

    private <T> void fail(AbstractRequest<T> request, final Response<T> response, final HttpException e) {
        response.setException(e);
        if (config.debugged) Log.d(TAG, "request failed: " + request.getUri(), e);
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) return;
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e, response);
            }
        });
    }

    private <T> void succeed(AbstractRequest<T> request, final Response<T> response) {
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) return;
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(response.getResult(), response);
            }
        });
    }

    /** Passes the body through while reporting the bytes written to the listener's onUploading. */
    private final class ProgressBody<T> extends RequestBody {
        private final RequestBody delegate;
        private final AbstractRequest<T> request;
        private final HttpListener<T> listener;

        ProgressBody(RequestBody delegate, AbstractRequest<T> request, HttpListener<T> listener) {
            this.delegate = delegate;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long len = written;
                    deliver(listener, new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploading(request, total, len);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
