// Stand-in for com.github.gzu-liyujiang.AndroidPicker:WheelView 4.x, which no registry here serves.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vertical wheel of items, one of which is selected. Built on the platform NumberPicker, which
 * already draws and flings a selector wheel; items are shown by their toString().
 */
public class WheelView extends NumberPicker {

    public static final int SCROLL_STATE_IDLE = OnScrollListener.SCROLL_STATE_IDLE;
    public static final int SCROLL_STATE_DRAGGING = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
    public static final int SCROLL_STATE_SCROLLING = OnScrollListener.SCROLL_STATE_FLING;

    private List<?> data = Collections.emptyList();
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener == null) {
                return;
            }
            listener.onWheelSelected(this, newVal);
            int last = getMaxValue();
            if (last > 0 && ((oldVal == last && newVal == 0) || (oldVal == 0 && newVal == last))) {
                listener.onWheelLoopFinished(this);
            }
        });
        setOnScrollListener((view, scrollState) -> {
            if (listener != null) {
                listener.onWheelScrollStateChanged(this, scrollState);
            }
        });
    }

    /** Replaces the items; the selected position is kept where the new list still has it. */
    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : new ArrayList<>(data);
        String[] labels = new String[Math.max(this.data.size(), 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < this.data.size() ? String.valueOf(this.data.get(i)) : "";
        }
        // NumberPicker checks the labels against the current range, so the old labels go first.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Selects the item at {@code position} without animation (out-of-range positions are clamped). */
    public void scrollTo(int position) {
        setValue(Math.max(getMinValue(), Math.min(position, getMaxValue())));
    }

    /** The selected item, or null while the wheel has no data. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        int position = getValue();
        return position < data.size() ? (T) data.get(position) : null;
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
        if (listener != null && y != 0) {
            listener.onWheelScrolled(this, y);
        }
    }
}
