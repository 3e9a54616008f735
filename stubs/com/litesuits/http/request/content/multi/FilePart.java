// Stand-in for the LiteHttp library (not served here): a file sent as one part of a multipart form.
package com.litesuits.http.request.content.multi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilePart {

    private final String key;
    private final File file;
    private final String mimeType;

    public FilePart(String key, File file, String mimeType) {
        this.key = key;
        this.file = file;
        this.mimeType = mimeType;
    }

    void addTo(MultipartBody.Builder builder) {
        builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
    }
}
