package com.cydavan.mall.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One shared player for the short prompts kept in assets ("答对了.mp3" ...). Starting a prompt stops
 * the one playing.
 */
public class AssetsMediaPlayer {

    private static AssetsMediaPlayer instance;

    private MediaPlayer mPlayer;

    private AssetsMediaPlayer() {
    }

    public static synchronized AssetsMediaPlayer getInstance() {
        if (instance == null) {
            instance = new AssetsMediaPlayer();
        }
        return instance;
    }

    /**
     * Plays the named file from the app's assets.
     */
    public void startPlay(Context context, String assetName) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        try {
            mPlayer.reset();
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player; the next startPlay makes a new one.
     */
    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }
}
