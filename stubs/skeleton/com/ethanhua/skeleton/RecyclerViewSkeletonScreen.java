// Stand-in for com.ethanhua:skeleton 1.1.2, which no registry here serves.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a list of placeholder rows in a RecyclerView while its real adapter has nothing to show,
 * and puts the real adapter back on {@link #hide()}.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean frozen;

    /** Swallows every touch, so a frozen skeleton can't be scrolled or tapped. */
    private final RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        int shimmerColor = ContextCompat.getColor(recyclerView.getContext(), builder.shimmerColorRes);
        skeletonAdapter = new SkeletonAdapter(builder.itemLayoutRes, builder.itemCount, builder.shimmer,
                shimmerColor, builder.shimmerAngle, builder.shimmerDuration);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        if (frozen) {
            recyclerView.removeOnItemTouchListener(touchBlocker);
            recyclerView.addOnItemTouchListener(touchBlocker);
        }
    }

    @Override
    public void hide() {
        recyclerView.removeOnItemTouchListener(touchBlocker);
        if (recyclerView.getAdapter() == skeletonAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private boolean shimmer = true;
        private int shimmerAngle = 20;
        private int shimmerDuration = 1000;
        @ColorRes
        private int shimmerColorRes = android.R.color.white;
        private boolean frozen = true;
        private int itemCount = 10;
        @LayoutRes
        private int itemLayoutRes;

        public Builder(@NonNull RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.actualAdapter = recyclerView.getAdapter();
        }

        /** The adapter to put back when the skeleton is hidden (default: the view's current one). */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        /** Whether a highlight band sweeps over the placeholder rows. */
        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Tilt of the shimmer band, in degrees. */
        public Builder angle(int angle) {
            this.shimmerAngle = angle;
            return this;
        }

        /** Whether the list ignores touches while the skeleton is shown. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        /** Time in ms the shimmer band takes to cross a row. */
        public Builder duration(int duration) {
            this.shimmerDuration = duration;
            return this;
        }

        /** Color of the shimmer band. */
        public Builder color(@ColorRes int colorRes) {
            this.shimmerColorRes = colorRes;
            return this;
        }

        /** Number of placeholder rows. */
        public Builder count(int count) {
            this.itemCount = count;
            return this;
        }

        /** Layout of one placeholder row. */
        public Builder load(@LayoutRes int layoutRes) {
            this.itemLayoutRes = layoutRes;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            if (itemLayoutRes == 0) {
                throw new IllegalStateException("Skeleton needs a row layout: call load(layoutRes) before show()");
            }
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Inflates the same placeholder row {@code count} times. */
    private static final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;
        private final boolean shimmer;
        private final int shimmerColor;
        private final int shimmerAngle;
        private final int shimmerDuration;

        SkeletonAdapter(int layoutRes, int count, boolean shimmer, int shimmerColor, int shimmerAngle,
                        int shimmerDuration) {
            this.layoutRes = layoutRes;
            this.count = count;
            this.shimmer = shimmer;
            this.shimmerColor = shimmerColor;
            this.shimmerAngle = shimmerAngle;
            this.shimmerDuration = shimmerDuration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row;
            if (shimmer) {
                ShimmerLayout layout = new ShimmerLayout(parent.getContext(), shimmerColor, shimmerAngle, shimmerDuration);
                View content = inflater.inflate(layoutRes, layout, false);
                layout.setLayoutParams(new RecyclerView.LayoutParams(content.getLayoutParams()));
                layout.addView(content);
                row = layout;
            } else {
                row = inflater.inflate(layoutRes, parent, false);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
