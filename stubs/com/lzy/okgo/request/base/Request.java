// Stand-in for the OkGo 3.x library (not served here): the common part of a request: url, parameters, sending
// over OkHttp and handing the result to the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /** Adds every entry of the map; a null map adds nothing. A key given again replaces its value. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            urlParams.putAll(params);
        }
        return (R) this;
    }

    /** A file part for a form upload; a key given again replaces the file. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    /** The OkHttp request to send; may throw when the url is malformed. */
    protected abstract okhttp3.Request buildRequest();

    /**
     * Sends the request asynchronously. The callback (may be null) gets onSuccess or onError on the
     * main thread. HTTP 404 and 5xx replies count as errors; other replies are converted by the callback.
     */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        OkHttpClient client = okGo.getOkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            private int attempts;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempts < okGo.getRetryCount()) {
                    attempts++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    deliver(callback, Response.<T>error(new IOException("HTTP " + code + " " + raw.message()
                            + " for " + raw.request().url()), raw));
                    return;
                }
                if (callback == null) {
                    raw.close();
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(callback, Response.success(body, raw));
                } catch (Throwable t) {
                    raw.close();
                    deliver(callback, Response.<T>error(t, raw));
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        if (callback == null) return;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
