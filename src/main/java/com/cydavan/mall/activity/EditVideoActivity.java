/*
 * Plays a preview of the video named by the video_uri extra, with the video_screenshot extra as
 * its thumbnail. The save menu forwards both values to OrderCommentAddActivity and closes this
 * screen.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.util.ImageLoader;

/**
 * 视频编辑
 */
public class EditVideoActivity extends BaseActivity {


    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_video;
    }

    @Override
    protected String setTitle() {
        return "视频编辑";
    }

    @Override
    protected void initViewAndData() {
        // The shared menu text view from BaseActivity becomes the save button handled by save().
        tvMenu.setText("保存");
        tvMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMenu.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String videoUri = intent.getStringExtra("video_uri");
        String videoScreenshot = intent.getStringExtra("video_screenshot");


        JZDataSource jzDataSource = new JZDataSource(videoUri);
        jzvdStd.setUp(jzDataSource,0);
        // The screenshot is shown as the player's thumbnail image.
        ImageLoader.display(videoScreenshot,jzvdStd.thumbImageView,this);

    }


    @OnClick(R.id.tv_menu)
    public void save() {
        // The waiting indicator is shown, but the activity finishes right after starting the next
        // screen.
        showWaitting();

        String videoUri = getIntent().getStringExtra("video_uri");

        Intent intent = new Intent(this, OrderCommentAddActivity.class);
        String screenshot = getIntent().getStringExtra("video_screenshot");
        // The extras are passed on under new keys, videoPath and screenShot, which the next screen
        // reads.
        intent.putExtra("videoPath",videoUri);
        intent.putExtra("screenShot",screenshot);
        startActivity(intent);
        finish();
    }

}
