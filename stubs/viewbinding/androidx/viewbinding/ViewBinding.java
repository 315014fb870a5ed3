// Stand-in for androidx.viewbinding:viewbinding (generated bindings' runtime), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class generated from a layout: it holds the layout's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
