// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which no registry here serves.
package com.maning.imagebrowserlibrary;

import android.content.Context;

import androidx.annotation.NonNull;

/** The name some of the app's code calls {@link MNImageBrowser} by. */
public final class a_2 {

    private a_2() {
    }

    public static MNImageBrowser i(@NonNull Context context) {
        return MNImageBrowser.with(context);
    }
}
