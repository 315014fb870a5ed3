/*
 * Turns a touch sequence on a view into a click callback when the finger lifts close to where it
 * went down. Downs record the position in the shared fields, ups compare against them, and the
 * listener never consumes the event.
 */
package com.quamedex.libcommon.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.arch.core.util.Function;

public class ChildClickTouchListener implements View.OnTouchListener {

    private float downX;
    private float downY;


    /**
     * Called with the touched view on a recognised click; may be null, in which case nothing is
     * called.
     */
    private Function<View, ?> listener;

    public ChildClickTouchListener(Function<View, ?> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下屏幕时的 x、y 位置
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Views whose id is 0 never produce a callback.
                if (v.getId() != 0) {
                    float upX = event.getX();
                    float upY = event.getY();
                    // 如果位置上的变化在一定的范围内，认为是一次点击
                    if (Math.abs(downX - upX) <= 5 && Math.abs(downY - upY) <= 5) {
                        if (listener != null) {
                            listener.apply(v);
                        }
                    }
                }
        }
        // Returning false lets the view's own click, scroll and press handling still receive every
        // event.
        return false;
    }
}
