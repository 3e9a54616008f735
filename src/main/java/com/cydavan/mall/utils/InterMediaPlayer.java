package com.cydavan.mall.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One shared player for sounds from the network (question readings). Starting a new sound stops
 * the one playing.
 */
public class InterMediaPlayer implements MediaPlayer.OnPreparedListener {

    private static InterMediaPlayer instance;

    private MediaPlayer mPlayer;

    private InterMediaPlayer() {
    }

    public static synchronized InterMediaPlayer getInstance() {
        if (instance == null) {
            instance = new InterMediaPlayer();
        }
        return instance;
    }

    /**
     * Prepares the url in the background and plays it once ready.
     */
    public void startPlay(String url) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(this);
        }
        try {
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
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
