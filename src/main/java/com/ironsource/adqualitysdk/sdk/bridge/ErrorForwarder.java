package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ErrorForwarder implements InfoListenerWrapper.InfoHandler {
    final InfoListenerWrapper.InfoHandler handler;

    ErrorForwarder(InfoListenerWrapper.InfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleInfo(InfoListenerWrapper condition, MediaPlayer mediaPlayer,
            int what, int detail) {
        ErrorForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.handleInfo(condition,
                        mediaPlayer,
                        what,
                        detail);
            }
        });
        return false;
    }
}
