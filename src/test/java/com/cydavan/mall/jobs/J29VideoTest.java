/*
 * Extends AppTest, with no log-in. Starts the video recorder with the config and
 * OVER_ACTIVITY_NAME extras the comment screen passes, then intercepts the camera intent the
 * recorder starts for a result and answers it with a temp file or a cancel. On success the editor
 * named by OVER_ACTIVITY_NAME must open on a file holding the recorded bytes, and its menu tap
 * must hand that path to OrderCommentAddActivity. On cancel nothing is started and the recorder
 * finishes.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.EditVideoActivity;
import com.cydavan.mall.activity.OrderCommentAddActivity;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** J29: a video recorded for a comment opens in the editor, and saving hands it to the comment screen. */
public class J29VideoTest extends AppTest {

    @Test
    public void recordedVideoIsEditedAndHandedToTheComment() throws Exception {
        // The nanoTime in the content means the bytes checked later can only have come from this
        // recording.
        byte[] recording = ("video " + System.nanoTime()).getBytes();
        File camera = File.createTempFile("capture", ".mp4");
        Files.write(camera.toPath(), recording);

        Activity recorder = startRecorder();
        ShadowActivity.IntentForResult capture = camera(recorder);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // The camera intent must carry a 15-second duration limit.
        assertEquals(15, capture.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(camera)));
        // idle lets the recorder handle the result and start the editor before it is followed.
        idle();

        Activity editor = follow(recorder);
        assertEquals(EditVideoActivity.class, editor.getClass());
        String video = editor.getIntent().getStringExtra("video_uri");
        // The file at the editor's video_uri holds exactly the bytes written to the camera file.
        assertArrayEquals(recording, Files.readAllBytes(new File(video).toPath()));
        click(root(editor), R.id.tv_menu);
        Intent comment = shadowOf(editor).getNextStartedActivity();
        assertEquals(OrderCommentAddActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(video, comment.getStringExtra("videoPath"));
        // Handing the video over also closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelledRecordingOpensNoEditor() throws Exception {
        Activity recorder = startRecorder();
        ShadowActivity.IntentForResult capture = camera(recorder);
        // A cancel carries no data intent.
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(recorder).getNextStartedActivity());
        assertTrue(recorder.isFinishing());
    }

    /** The camera the recorder asked to record (taken off the list of started activities too). */
    private static ShadowActivity.IntentForResult camera(Activity recorder) {
        // startActivityForResult is recorded both in the started list and in the for-result list.
        // Dropping it from the started list here keeps the camera from being mistaken for the
        // editor in later reads of started activities, such as the null check in the cancel test.
        shadowOf(recorder).getNextStartedActivity();
        return shadowOf(recorder).getNextStartedActivityForResult();
    }

    /** Opens the recorder as the comment screen does (OrderCommentAddActivity.recordVideo). */
    private static Activity startRecorder() {
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(true)
                .smallVideoWidth(0)
                .smallVideoHeight(960)
                .recordTimeMax(6000)
                .recordTimeMin(1500)
                .maxFrameRate(30)
                .videoBitrate(600000)
                .recordTimeMax(15000)
                .captureThumbnailsTime(1)
                .build();
        // OVER_ACTIVITY_NAME names the screen the recorder opens once recording ends; the config
        // travels in the same intent.
        return start(MediaRecorderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MediaRecorderActivity.class)
                .putExtra(MediaRecorderActivity.OVER_ACTIVITY_NAME, EditVideoActivity.class.getName())
                .putExtra(MediaRecorderActivity.MEDIA_RECORDER_CONFIG_KEY, config));
    }
}
