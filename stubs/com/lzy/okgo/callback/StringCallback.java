// Stand-in for the OkGo 3.x library (not served here): a callback whose result is the reply body as text.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } finally {
            response.close();
        }
    }

    @Override
    public void onError(Response<String> response) {
        Throwable e = response.getException();
        Log.e("OkGo", "request failed", e);
    }
}
