// Stand-in for the GSYVideoPlayer library (not served here): knows the players that are playing, so
// that all of them can be stopped at once.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static final List<StandardGSYVideoPlayer> sPlayers = new ArrayList<>();

    /** Called by a player when it starts playing. */
    public static void register(StandardGSYVideoPlayer player) {
        if (!sPlayers.contains(player)) {
            sPlayers.add(player);
        }
    }

    /** Called by a player when it stops for good. */
    public static void unregister(StandardGSYVideoPlayer player) {
        sPlayers.remove(player);
    }

    /** Stops every player and frees what it holds. */
    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(sPlayers)) {
            player.release();
        }
        sPlayers.clear();
    }
}
