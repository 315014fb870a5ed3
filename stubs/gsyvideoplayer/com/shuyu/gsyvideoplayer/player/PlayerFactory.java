// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer-java), which no registry here serves.
package com.shuyu.gsyvideoplayer.player;

/** Which player engine the video views play through. */
public final class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }
}
