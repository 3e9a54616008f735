// Stand-in for the GSYVideoPlayer library (not served here): playback events of a player.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The video is loaded and starts playing. */
    void onPrepared(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** The video could not be played. */
    void onPlayError(String url, Object... objects);
}
