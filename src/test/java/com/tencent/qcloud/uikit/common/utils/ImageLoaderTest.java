/*
 * Checks, under Robolectric, that ImageLoader.displayAvatar falls back to the library's default
 * head drawable when given an empty avatar uri.
 */
package com.tencent.qcloud.uikit.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;


import com.tencent.qcloud.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** R, the resource apk and the runtime meet: an empty avatar uri shows the app's default head. */
    @Test
    public void emptyAvatarShowsDefaultHead() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        ImageLoader.displayAvatar("", view, app);
        BitmapDrawable head = (BitmapDrawable) view.getDrawable();
        // getCreatedFromResId ties the shown bitmap to that exact resource. A positive width shows
        // the image really decoded.
        assertEquals(R.drawable.default_head, shadowOf(head).getCreatedFromResId());
        assertTrue(head.getBitmap().getWidth() > 0);
    }
}
