package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * Defers each media info event by posting a BaseTask to ThreadDispatcher, which hands the same
 * wrapper, player, what and detail values to the wrapped handler. handleInfo always returns false
 * at once, so the wrapped handler's own boolean result is discarded.
 */
final class InfoForwarder implements InfoListenerWrapper.InfoHandler {
    final InfoListenerWrapper.InfoHandler handler;

    InfoForwarder(InfoListenerWrapper.InfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleInfo(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer,
            int what, int detail) {
        InfoForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.handleInfo(infoListenerWrapper,
                        mediaPlayer,
                        what,
                        detail);
            }
        });
        return false;
    }
}
