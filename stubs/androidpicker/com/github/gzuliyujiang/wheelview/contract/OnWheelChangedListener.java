// Stand-in for com.github.gzu-liyujiang.AndroidPicker:WheelView 4.x, which no registry here serves.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Reports what a {@link WheelView} does while the user turns it. */
public interface OnWheelChangedListener {

    /** The wheel moved by {@code offset} pixels (positive: towards later items). */
    void onWheelScrolled(WheelView view, int offset);

    /** The item at {@code position} is now the selected one. */
    void onWheelSelected(WheelView view, int position);

    /** One of {@link WheelView#SCROLL_STATE_IDLE}, {@code _DRAGGING} or {@code _SCROLLING}. */
    void onWheelScrollStateChanged(WheelView view, int state);

    /** The wheel wrapped around from its last item to its first, or back. */
    void onWheelLoopFinished(WheelView view);
}
