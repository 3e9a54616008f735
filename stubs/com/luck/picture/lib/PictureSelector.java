// Stand-in for the PictureSelector library, old 2.x API (not served here). openGallery(..)...
// forResult(code) opens the system picker (ACTION_GET_CONTENT); obtainMultipleResult(data) turns
// the picker's answer in onActivityResult into LocalMedia items with file paths (content the picker
// hands over as content:// is copied into the app's cache first).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Lets Java callers write PictureSelector.Companion.create(activity), as from Kotlin. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public PictureSelector create(Activity activity) {
            return PictureSelector.create(activity);
        }
    }

    /** Application context and the selection last opened, read when its result comes back. */
    private static Context sAppContext;
    private static PictureSelectionModel sPending;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Starts a selection of PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    static void setPending(PictureSelectionModel model) {
        sPending = model;
    }

    /**
     * The files chosen in the picker, in the order picked: the kinds the selection offered, at
     * most its maxSelectNum, videos no longer than its video limits. Empty for null.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel pending = sPending;
        for (Uri uri : uris) {
            // The library's gallery stops the user at maxSelectNum and returns its list as an
            // intent extra. Here the picker's URIs are read instead, and any files past the limit
            // are dropped in the order they were picked.
            if (pending != null && result.size() >= pending.maxSelectNum) {
                break;
            }
            LocalMedia media = toLocalMedia(uri);
            // The library's gallery shows only the files that fit the selection. Here, files of
            // another kind, GIFs when they are off, or videos over the length limits are picked
            // freely and then left out of the result without notice.
            if (media != null && (pending == null || pending.accepts(media))) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        String path;
        String mime = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else if (sAppContext != null) {
            ContentResolver resolver = sAppContext.getContentResolver();
            mime = resolver.getType(uri);
            path = queryPath(resolver, uri);
            if (path == null || !new File(path).canRead()) {
                path = copyToCache(resolver, uri);
            }
        } else {
            return null;
        }
        if (path == null) {
            return null;
        }
        if (mime == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
            mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        int width = 0;
        int height = 0;
        long duration = 0;
        int type = PictureMimeType.isPictureType(mime);
        if (type == PictureConfig.TYPE_IMAGE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                InputStream in = new FileInputStream(path);
                try {
                    BitmapFactory.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // Unreadable picture: its size stays unknown (0).
            }
            width = Math.max(0, options.outWidth);
            height = Math.max(0, options.outHeight);
        } else if (type == PictureConfig.TYPE_VIDEO || type == PictureConfig.TYPE_AUDIO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                // Unreadable metadata: sizes and length stay unknown (0).
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // Nothing left to free.
                }
            }
        }
        return new LocalMedia(path, mime, width, height, duration);
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The file behind a media store URI, when the provider tells it. */
    private static String queryPath(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // The provider has no such column.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Copies the content into the app's cache folder and returns the copy's path, or null. */
    private static String copyToCache(ContentResolver resolver, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // No display name; the URI's last segment is used.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment() == null ? "media" : new File(uri.getLastPathSegment()).getName();
        }
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File dest = new File(dir, System.currentTimeMillis() + "_" + name);
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            dest.delete();
            return null;
        }
        return dest.getAbsolutePath();
    }
}
