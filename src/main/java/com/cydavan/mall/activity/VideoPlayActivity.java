/*
 * Plays one video in a JzvdStd player. Callers build the launch intent with getIntent or go, which
 * store the video string under the "data" extra. initViewAndData reads that extra back, sets up
 * the player with it and starts playback. A back press is offered to the player first, and onPause
 * releases all players.
 */
package com.cydavan.mall.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;

public class VideoPlayActivity extends BaseActivity {
    private static final String KEY = "data";
    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;

    @Override
    protected void initViewAndData() {
        // The string is passed to JZDataSource unchecked, so a missing extra gives the data source
        // null.
        String mData = getIntent().getStringExtra(KEY);
        JZDataSource jzDataSource = new JZDataSource(mData);
        jzvdStd.setUp(jzDataSource, 0);
        jzvdStd.startVideo();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    public static Intent getIntent(Context context, String data) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(KEY, data);
        return intent;
    }

    public static void go(Context context, String data) {
        context.startActivity(getIntent(context, data));
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the method returns and the activity stays
        // open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback whenever the activity leaves the foreground.
        JzvdStd.releaseAllVideos();
    }
}
