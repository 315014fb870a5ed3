// Stand-in for GSYVideoPlayer exo2 (io.github.carguo:gsyvideoplayer-exo2), which no registry here serves.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/** The ExoPlayer-backed player engine. There is no player in this build: nothing plays through it. */
public class Exo2PlayerManager implements IPlayerManager {
}
