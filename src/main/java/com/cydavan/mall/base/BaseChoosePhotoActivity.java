package com.cydavan.mall.base;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AlertDialog;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.Misc;
import com.cydavan.mall.util.T;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * A screen that lets the user take or pick one photo (GalleryFinal). The photo is scaled down to
 * fit getPicWithAndHeight(), saved as a JPEG in the cache folder and handed to onPickPic with the
 * loading dialog showing; the subclass dismisses it when its upload ends.
 */
public abstract class BaseChoosePhotoActivity extends BaseActivity {

    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUEST_CODE_GALLERY = 1002;

    /**
     * Receives the local path of the scaled photo.
     */
    protected abstract void onPickPic(String finalFilePath);

    /**
     * Largest width and height of the photo handed to onPickPic, in pixels.
     */
    protected int[] getPicWithAndHeight() {
        return new int[]{800, 800};
    }

    /**
     * Asks whether to use the camera or the album, then opens it.
     */
    protected void showPickPic() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, resultCallback);
                        } else {
                            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, resultCallback);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private final GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList == null || resultList.isEmpty() || isFinishing()) {
                return;
            }
            String path = scalePic(resultList.get(0).getPhotoPath());
            showWaitting();
            onPickPic(path);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            T.showToast(BaseChoosePhotoActivity.this, errorMsg);
        }
    };

    /**
     * Writes a copy no larger than getPicWithAndHeight(), keeping the aspect ratio. A photo that
     * already fits, or cannot be decoded, is handed on as it is.
     */
    private String scalePic(String path) {
        int[] bound = getPicWithAndHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0 || (width <= bound[0] && height <= bound[1])) {
            return path;
        }
        // Decodes at a power-of-two reduction still at least as large as the bound, then scales
        // exactly. For example, 4000x3000 into 800x800 decodes at 1/4 (1000x750) and gives 800x600.
        int sample = 1;
        while (width / (sample * 2) >= bound[0] && height / (sample * 2) >= bound[1]) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return path;
        }
        float scale = Math.min((float) bound[0] / decoded.getWidth(), (float) bound[1] / decoded.getHeight());
        Bitmap scaled = decoded;
        if (scale < 1f) {
            scaled = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                    Math.max(1, Math.round(decoded.getHeight() * scale)), true);
        }
        File out = new File(Misc.getCacheFile(this), "pick_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            Log.e(e);
            return path;
        }
        return out.getAbsolutePath();
    }
}
