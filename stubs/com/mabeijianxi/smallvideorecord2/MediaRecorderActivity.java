// Stand-in for the small-video-record library (not served here): records a short video through
// the system camera (MediaStore.ACTION_VIDEO_CAPTURE), copies it into the recording folder with a
// thumbnail, then starts the activity named by the caller with the extras "video_uri" (the video's
// path) and "video_screenshot" (the thumbnail's path).
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaRecorderActivity extends Activity {

    public static final String OVER_ACTIVITY_NAME = "over_activity_name";
    public static final String MEDIA_RECORDER_CONFIG_KEY = "media_recorder_config_key";
    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";

    private static final int REQUEST_VIDEO_CAPTURE = 1;

    private MediaRecorderConfig mConfig;

    /** Records a video with config, then opens the activity class named overGOActivityName. */
    public static void goSmallVideoRecorder(Activity context, String overGOActivityName, MediaRecorderConfig config) {
        context.startActivity(new Intent(context, MediaRecorderActivity.class)
                .putExtra(OVER_ACTIVITY_NAME, overGOActivityName)
                .putExtra(MEDIA_RECORDER_CONFIG_KEY, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = getIntent().getParcelableExtra(MEDIA_RECORDER_CONFIG_KEY);
        if (mConfig == null) {
            mConfig = new MediaRecorderConfig.Buidler().build();
        }
        if (savedInstanceState == null) {
            startCapture();
        }
    }

    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Only the maximum time (in whole seconds, at least 1) and a low or high quality flag
        // reach the system camera. The library instead records the video itself at the configured
        // width, height, frame rate and bit rate, and this stub ignores those settings.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.max(1, mConfig.getRecordTimeMax() / 1000));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, mConfig.getSmallVideoHeight() >= 720 ? 1 : 0);
        try {
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app to record with", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        String name = String.valueOf(System.currentTimeMillis());
        String cachePath = JianXiCamera.getVideoCachePath();
        File dir = new File(cachePath != null ? new File(cachePath) : getCacheDir(), name);
        File video = new File(dir, name + ".mp4");
        if (!dir.mkdirs() && !dir.isDirectory() || !copy(data.getData(), video)) {
            Toast.makeText(this, "The recording could not be saved", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String screenshot = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The library enforces the minimum time inside its own recorder, but this stub checks
            // it after recording. A clip whose duration is known, above 0 and below
            // getRecordTimeMin is deleted, and the camera is opened again.
            if (duration != null && Long.parseLong(duration.trim()) > 0
                    && Long.parseLong(duration.trim()) < mConfig.getRecordTimeMin()) {
                video.delete();
                dir.delete();
                Toast.makeText(this, "The video is too short, please record again", Toast.LENGTH_SHORT).show();
                startCapture();
                return;
            }
            Bitmap frame = retriever.getFrameAtTime(mConfig.getCaptureThumbnailsTime() * 1000000L);
            if (frame != null) {
                File thumbnail = new File(dir, name + ".jpg");
                OutputStream out = new FileOutputStream(thumbnail);
                try {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                screenshot = thumbnail.getAbsolutePath();
            }
        } catch (RuntimeException | IOException e) {
            // Unreadable video metadata: the video goes on without a thumbnail.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
        String over = getIntent().getStringExtra(OVER_ACTIVITY_NAME);
        if (over != null) {
            startActivity(new Intent().setClassName(this, over)
                    .putExtra(VIDEO_URI, video.getAbsolutePath())
                    .putExtra(VIDEO_SCREENSHOT, screenshot));
        }
        finish();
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
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException | SecurityException e) {
            dest.delete();
            return false;
        }
    }
}
