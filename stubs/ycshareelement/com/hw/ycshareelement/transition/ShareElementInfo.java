// Stand-in for YcShareElement (com.hw.ycshareelement), which no registry here serves.
package com.hw.ycshareelement.transition;

import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view that takes part in a shared-element transition between two screens. {@code T} is the type
 * of the data the library can carry along with the element; the app passes none.
 */
public class ShareElementInfo<T extends Parcelable> {

    private final View view;

    public ShareElementInfo(@NonNull View view) {
        this.view = view;
    }

    @NonNull
    public View getView() {
        return view;
    }
}
