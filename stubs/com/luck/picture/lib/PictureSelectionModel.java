// Stand-in for the PictureSelector library, old 2.x API (not served here): the settings of one
// selection; forResult opens the system picker for them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class PictureSelectionModel {

    private final Activity activity;
    final int mimeType;
    int maxSelectNum = 9;
    /**
     * This is stored but never checked here, so any number of files, including none, can come
     * back; the library's gallery will not confirm a selection smaller than this.
     */
    int minSelectNum = 0;
    int selectionMode = PictureConfig.MULTIPLE;
    /** Longest video offered and longest video accepted, in seconds; 0 for no limit. */
    int videoSecond;
    int videoMaxSecond;
    /** Whether GIF pictures are accepted. */
    boolean isGif;
    // Settings of the library's own gallery screen, kept as given; the system picker used here
    // has no such options.
    int themeStyleId;
    int imageSpanCount;
    boolean previewImage;
    boolean previewVideo;
    boolean enablePreviewAudio;
    boolean isCamera;
    boolean zoomAnim;
    String outputCameraPath;
    boolean compress;
    int compressMode;
    int overrideWidth;
    int overrideHeight;
    boolean openClickSound;
    int compressGrade;
    int compressMaxKB;
    int minimumCompressSize;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** PictureConfig.SINGLE (1) or MULTIPLE (2). */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        this.enablePreviewAudio = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        this.outputCameraPath = outputCameraPath;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        this.compressMode = compressMode;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        this.openClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        this.compressGrade = compressGrade;
        return this;
    }

    public PictureSelectionModel compressMaxKB(int compressMaxKB) {
        this.compressMaxKB = compressMaxKB;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel videoSecond(int videoSecond) {
        this.videoSecond = videoSecond;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    /**
     * Opens the system picker for the chosen kinds of media; the activity gets its answer in
     * onActivityResult with this request code, to read with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        // Unlike the library, whose forResult opens its own gallery screen, this stub hands the
        // choice to the system document picker, so the counts and limits above are only applied
        // afterwards, in obtainMultipleResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.setPending(this);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Whether a picked file fits this selection: its kind, and a video's length. */
    boolean accepts(LocalMedia media) {
        int type = PictureMimeType.isPictureType(media.getMPictureType());
        if (mimeType == PictureMimeType.ofImage() && type != PictureConfig.TYPE_IMAGE) {
            return false;
        }
        if (type == PictureConfig.TYPE_IMAGE && !isGif && "image/gif".equals(media.getMPictureType())) {
            return false;
        }
        if (mimeType == PictureMimeType.ofVideo() && type != PictureConfig.TYPE_VIDEO) {
            return false;
        }
        if (mimeType == PictureMimeType.ofAll() && type != PictureConfig.TYPE_IMAGE && type != PictureConfig.TYPE_VIDEO) {
            return false;
        }
        if (type == PictureConfig.TYPE_VIDEO && media.getDuration() > 0) {
            long seconds = media.getDuration() / 1000;
            if ((videoSecond > 0 && seconds > videoSecond) || (videoMaxSecond > 0 && seconds > videoMaxSecond)) {
                return false;
            }
        }
        return true;
    }
}
