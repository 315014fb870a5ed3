package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * Wraps a prepared handler so that handling is deferred: onPrepared only posts a BaseTask to
 * ThreadDispatcher. That task later calls the wrapped handler with the same wrapper and
 * MediaPlayer.
 */
final class PreparedForwarder
        implements PreparedListenerWrapper.PreparedHandler {
    final PreparedListenerWrapper.PreparedHandler handler;

    PreparedForwarder(PreparedListenerWrapper.PreparedHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onPrepared(PreparedListenerWrapper preparedListenerWrapper,
            MediaPlayer mediaPlayer) {
        PreparedForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.onPrepared(preparedListenerWrapper,
                        mediaPlayer);
            }
        });
    }
}
