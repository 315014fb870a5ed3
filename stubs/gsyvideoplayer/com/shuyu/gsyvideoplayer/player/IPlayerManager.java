// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer-java), which no registry here serves.
package com.shuyu.gsyvideoplayer.player;

/** A player engine the video views can play through. */
public interface IPlayerManager {
}
