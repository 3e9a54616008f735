// Stand-in for the GalleryFinal library (not served here): keeps the settings given at start-up and
// takes a photo with the camera or picks one from the album (through the system apps, see
// PhotoSelectActivity), handing its file path to the caller's callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    private static CoreConfig mCoreConfig;
    private static OnHanlderResultCallback mCallback;
    private static int mRequestCode;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    /** Takes one photo with the camera. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, callback, PhotoSelectActivity.MODE_CAMERA);
    }

    /** Picks one photo from the album. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, callback, PhotoSelectActivity.MODE_GALLERY);
    }

    private static void open(int requestCode, OnHanlderResultCallback callback, int mode) {
        if (mCoreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
            }
            return;
        }
        mRequestCode = requestCode;
        mCallback = callback;
        Intent intent = new Intent(mCoreConfig.getContext(), PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MODE, mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCoreConfig.getContext().startActivity(intent);
    }

    /** Hands the chosen photos to the waiting callback, once. */
    static void deliverSuccess(List<PhotoInfo> photos) {
        OnHanlderResultCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onHanlderSuccess(mRequestCode, photos);
        }
    }

    static void deliverFailure(String errorMsg) {
        OnHanlderResultCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onHanlderFailure(mRequestCode, errorMsg);
        }
    }

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
