// Stand-in for the LiteHttp library (not served here): a request whose result is the reply body as text.
package com.litesuits.http.request;

import java.io.IOException;

import okhttp3.ResponseBody;

public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String uri) {
        super(uri);
    }

    @Override
    public String parse(ResponseBody body) throws IOException {
        return body == null ? null : body.string();
    }
}
