package com.cydavan.mall.entity;

/**
 * A picture or video the user adds to a comment: its local path, the uploaded url (uri), the video
 * thumbnail url, and whether the upload is still running.
 */
public class UploadFile {

    private int type;
    private String path;
    private String uri;
    private String thumbnail;
    private boolean loading;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The kinds of file, as the server numbers them.
     */
    public static class TYPE {
        public static final int PIC = 1;
        public static final int VIDEO = 2;
    }
}
