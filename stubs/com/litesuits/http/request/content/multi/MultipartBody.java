// Stand-in for the LiteHttp library (not served here): a multipart/form-data body made of parts.
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultipartBody extends HttpBody {

    private final List<FilePart> parts = new ArrayList<>();

    public MultipartBody addPart(FilePart part) {
        parts.add(part);
        return this;
    }

    /** The parts in the order added; a body with no parts is sent as an empty form. */
    @Override
    public RequestBody toRequestBody() {
        if (parts.isEmpty()) {
            // OkHttp's builder refuses an empty form, so the closing delimiter alone is written.
            String boundary = UUID.randomUUID().toString();
            return RequestBody.create(MediaType.parse("multipart/form-data; boundary=" + boundary),
                    "--" + boundary + "--\r\n");
        }
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (FilePart part : parts) {
            part.addTo(builder);
        }
        return builder.build();
    }
}
