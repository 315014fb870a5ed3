package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * Wraps a completion handler so that each completion event is queued with ThreadDispatcher.post. A
 * BaseTask then delivers it to the wrapped handler with the same wrapper and MediaPlayer.
 * handleCompletion itself does nothing beyond posting that task.
 */
final class MediaCompletionForwarder
        implements CompletionListenerWrapper.CompletionHandler {
    final CompletionListenerWrapper.CompletionHandler handler;

    MediaCompletionForwarder(CompletionListenerWrapper.CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void handleCompletion(CompletionListenerWrapper completionListenerWrapper,
            MediaPlayer mediaPlayer) {
        MediaCompletionForwarder self = this;
        ThreadDispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                self.handler.handleCompletion(
                        completionListenerWrapper,
                        mediaPlayer);
            }
        });
    }
}
