// Stand-in for the PictureSelector library, old 2.x API (not served here): one chosen file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;
    /** MIME type, e.g. "image/jpeg". */
    private String mPictureType;
    private int width;
    private int height;
    /** Length of a video or audio in milliseconds, 0 when unknown. */
    private long duration;

    public LocalMedia(String path, String pictureType, int width, int height, long duration) {
        this.path = path;
        this.mPictureType = pictureType;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** Path of a compressed copy; null, as this stand-in hands back the chosen file itself. */
    public String getCompressPath() {
        return compressPath;
    }

    public String getMPictureType() {
        return mPictureType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
