package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Defers each touch by posting a BaseTask to ThreadDispatcher, which passes the same wrapper, view
 * and MotionEvent to the wrapped listener. onTouch always returns false immediately, so the
 * wrapped listener's boolean result is discarded and the caller always sees false.
 */
final class TouchForwarder
        implements TouchListenerWrapper.TouchListener {
    final TouchListenerWrapper.TouchListener handler;

    TouchForwarder(TouchListenerWrapper.TouchListener handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(TouchListenerWrapper touchListenerWrapper, View view,
            MotionEvent motionEvent) {
        TouchForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.onTouch(touchListenerWrapper,
                        view,
                        motionEvent);
            }
        });
        return false;
    }
}
