// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer-java), which no registry here serves.
package com.shuyu.gsyvideoplayer;

/**
 * Controls the players of the video views. This build has no video player (no renderer), so no
 * player is ever running and there is nothing to pause, resume or release.
 */
public final class GSYVideoManager {

    private GSYVideoManager() {
    }

    public static void releaseAllVideos() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }
}
