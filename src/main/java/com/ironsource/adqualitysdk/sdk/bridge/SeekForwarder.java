package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * Wraps a seek handler so that each seek event is posted through ThreadDispatcher instead of being
 * handled inside handleSeek. A BaseTask later delivers the event to the wrapped handler with the
 * same wrapper and MediaPlayer.
 */
final class SeekForwarder implements SeekListenerWrapper.SeekHandler {
    final SeekListenerWrapper.SeekHandler handler;

    SeekForwarder(SeekListenerWrapper.SeekHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void handleSeek(SeekListenerWrapper seekListenerWrapper,
            MediaPlayer mediaPlayer) {
        SeekForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.handleSeek(seekListenerWrapper,
                        mediaPlayer);
            }
        });
    }
}
