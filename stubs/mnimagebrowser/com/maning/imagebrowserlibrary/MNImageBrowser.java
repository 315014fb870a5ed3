// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which no registry here serves.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Builder for a full-screen picture browser: swipe between the pictures, tap one to close.
 */
public final class MNImageBrowser {

    private final Context context;
    private ImageEngine imageEngine;
    private ArrayList<String> imageList = new ArrayList<>();
    private int currentPosition;
    private boolean fullScreen;
    private boolean indicatorHidden;
    @LayoutRes
    private int progressLayoutId;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    /** {@code context} must be an Activity: the browser opens as a dialog over it. */
    public static MNImageBrowser with(@NonNull Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageEngine(@NonNull ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** The picture URLs, in browsing order. */
    public MNImageBrowser setImageList(@NonNull ArrayList<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /** The picture shown first. */
    public MNImageBrowser setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    /** Whether the browser also hides the status bar. */
    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** Whether the "3/5" position label is hidden. */
    public MNImageBrowser setIndicatorHide(boolean hidden) {
        this.indicatorHidden = hidden;
        return this;
    }

    /** Layout shown over each picture while it loads (default: a spinner). */
    public MNImageBrowser setCustomProgressViewLayoutID(@LayoutRes int layoutId) {
        this.progressLayoutId = layoutId;
        return this;
    }

    /**
     * Opens the browser. {@code view} is the thumbnail that was tapped, which the library animates
     * from; the browser here opens without that animation. Nothing opens for an empty list.
     */
    public void show(@NonNull View view) {
        if (imageEngine == null) {
            throw new IllegalStateException("MNImageBrowser needs an ImageEngine: call setImageEngine() before show()");
        }
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        int position = Math.max(0, Math.min(currentPosition, imageList.size() - 1));
        new ImageBrowserDialog(context, imageEngine, new ArrayList<>(imageList), position, fullScreen,
                indicatorHidden, progressLayoutId).show();
    }
}
