package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/**
 * Wraps a click handler so that each click is not handled inside handleClick itself. handleClick
 * only posts a BaseTask to ThreadDispatcher, and that task later passes the same wrapper and view
 * to the wrapped handler.
 */
final class ClickForwarder
        implements ClickListenerWrapper.ClickHandler {
    final ClickListenerWrapper.ClickHandler handler;

    ClickForwarder(ClickListenerWrapper.ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void handleClick(ClickListenerWrapper clickListenerWrapper,
            View view) {
        ClickForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.handleClick(clickListenerWrapper, view);
            }
        });
    }
}
