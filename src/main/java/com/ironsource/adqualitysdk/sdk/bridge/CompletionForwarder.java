package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class CompletionForwarder implements SeekListenerWrapper.SeekHandler {
    final SeekListenerWrapper.SeekHandler handler;

    CompletionForwarder(SeekListenerWrapper.SeekHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void handleSeek(SeekListenerWrapper seekCondition,
            MediaPlayer mediaPlayer) {
        CompletionForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.handleSeek(seekCondition,
                        mediaPlayer);
            }
        });
    }
}
