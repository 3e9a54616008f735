// Stand-in for the LiteHttp library (not served here): receives a request's result and upload progress.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public abstract class HttpListener<Data> {

    private final boolean runOnUiThread;
    private final boolean uploadingNotify;

    /**
     * runOnUiThread: deliver on the main thread; readingNotify: download progress, which this stand-in
     * does not report (no caller asks for it); uploadingNotify: call onUploading while the body is sent.
     */
    public HttpListener(boolean runOnUiThread, boolean readingNotify, boolean uploadingNotify) {
        this.runOnUiThread = runOnUiThread;
        this.uploadingNotify = uploadingNotify;
    }

    public final boolean isRunOnUiThread() {
        return runOnUiThread;
    }

    public final boolean isUploadingNotify() {
        return uploadingNotify;
    }

    public void onSuccess(Data data, Response<Data> response) {
    }

    public void onFailure(HttpException e, Response<Data> response) {
    }

    /** total: body length in bytes (-1 if unknown); len: bytes sent so far. */
    public void onUploading(AbstractRequest<Data> request, long total, long len) {
    }
}
