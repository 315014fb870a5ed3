// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer-java), which no registry here serves.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video view. This build has no video player (no renderer): the view keeps the video it was
 * set up with and shows nothing; asking it to play leaves it stopped.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private String url = "";

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the video to play; returns whether it was accepted (a non-empty url). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url == null ? "" : url;
        return !this.url.isEmpty();
    }

    public void startPlayLogic() {
    }
}
