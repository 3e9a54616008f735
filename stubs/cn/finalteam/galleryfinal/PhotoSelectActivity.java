// Stand-in for the GalleryFinal library (not served here): a screen without a view of its own that
// opens the system camera (MediaStore.ACTION_IMAGE_CAPTURE) or album (ACTION_GET_CONTENT), stores
// the photo as a file in the app's cache folder and hands its path to GalleryFinal's callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the GalleryFinal library, whose photo screen lists the device's pictures in its own grid
 * with a folder choice and can crop, edit or rotate them, this stub shows nothing of its own. It
 * hands the choice to the system camera or album app and never reads the FunctionConfig or
 * ThemeConfig settings, so those options have no effect here.
 */
public class PhotoSelectActivity extends Activity {

    static final String EXTRA_MODE = "gallery_final_mode";
    static final int MODE_CAMERA = 1;
    static final int MODE_GALLERY = 2;

    private static final int REQUEST_PICK = 1;
    private static final String STATE_OUTPUT = "output_uri";

    /** Where the camera writes the photo, null when the camera only hands back a small preview. */
    private Uri mOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOutputUri = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        Intent intent;
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                mOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                mOutputUri = null;
            }
            if (mOutputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliverFailure("No app to take or pick a photo with");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, mOutputUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            deleteOutput();
            finish();
            return;
        }
        File dest = new File(getCacheDir(), "gallery_final/IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        dest.getParentFile().mkdirs();
        if (data != null && data.getData() != null) {
            saved = copy(data.getData(), dest);
        } else if (mOutputUri != null) {
            saved = copy(mOutputUri, dest);
        }
        if (!saved && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera that was given no output place hands back a small preview only.
            saved = save((Bitmap) data.getExtras().get("data"), dest);
        }
        deleteOutput();
        if (saved) {
            List<PhotoInfo> photos = new ArrayList<>();
            photos.add(new PhotoInfo(dest.getAbsolutePath()));
            GalleryFinal.deliverSuccess(photos);
        } else {
            GalleryFinal.deliverFailure("The photo could not be read");
        }
        finish();
    }

    /** Removes the camera's media store entry; the photo lives on as the cache copy. */
    private void deleteOutput() {
        if (mOutputUri != null) {
            try {
                getContentResolver().delete(mOutputUri, null, null);
            } catch (RuntimeException ignored) {
                // Already gone.
            }
            mOutputUri = null;
        }
    }

    private boolean copy(Uri uri, File dest) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            try {
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    int total = 0;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        total += n;
                    }
                    return total > 0;
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            dest.delete();
            return false;
        }
    }

    private boolean save(Bitmap bitmap, File dest) {
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
