// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which no registry here serves.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Loads the browser's pictures; the app supplies one backed by its image loading library. */
public interface ImageEngine {

    /**
     * Loads {@code url} into {@code imageView}. {@code progressView} is visible over the picture
     * when this is called; the engine hides it once the load has finished or failed.
     */
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
