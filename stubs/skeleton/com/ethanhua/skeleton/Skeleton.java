// Stand-in for com.ethanhua:skeleton 1.1.2, which no registry here serves.
package com.ethanhua.skeleton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Entry point: binds a skeleton to the view it will stand in for. */
public final class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(@NonNull RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
