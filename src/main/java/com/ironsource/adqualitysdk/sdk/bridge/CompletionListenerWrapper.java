/*
 * Wraps a MediaPlayer.OnCompletionListener so that completion events reach a CompletionHandler
 * first and then the wrapped listener, if there is one. A Throwable from the handler is caught and
 * passed to ErrorReporter2.report with two strings from decode, and the wrapped listener is still
 * invoked after that.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class CompletionListenerWrapper extends ListenerWrapperBase<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {

    private static int branchState;
    private static int branchSeed = 1;
    private static char[] table = {};
    /**
     * XOR mask for decode; only the low 16 bits of index * mask survive the cast to char, and at
     * index 0 the term is 0, so the output is table[offset] ^ key.
     */
    private static long mask = -7651142854251627261L;
    private CompletionHandler completionHandler;

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener onCompletionListener, CompletionHandler completionHandler) {
        super(onCompletionListener);
        this.completionHandler = completionHandler;
    }

    // Decodes an obfuscated string by XOR-ing table entries with a position-dependent mask.
    private static String decode(char key, int i, int i2) {
        // DecodeLock.index is shared static state, so the whole loop runs under DecodeLock.lock.
        synchronized (DecodeLock.lock) {
            char[] cArr = new char[i];
            DecodeLock.index = 0;
            while (DecodeLock.index < i) {
                cArr[DecodeLock.index] = (char) (((DecodeLock.index * mask) ^ table[i2 + DecodeLock.index]) ^ key);
                DecodeLock.index++;
            }
            return new String(cArr);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = branchSeed + 37;
        branchState = i % 128;
        // The parity of the counter chooses between two paths that both call the handler.
        int i1 = i % 2 != 0 ? 13 : 51;
        try {
            if (i1 != 51) {
                this.completionHandler.handleCompletion(this, mediaPlayer);
                throw null;
            }
            this.completionHandler.handleCompletion(this, mediaPlayer);
        } catch (Throwable th) {
            // TextUtils.indexOf on an empty string returns -1, so the key is 6454;
            // getPackedPositionChild(0L) returns -1 for a group position, so the length is 29; the
            // timeout shifted right by 16 gives offset 0.
            String tag = decode((char) (6453 - TextUtils.indexOf("", '0')), ExpandableListView.getPackedPositionChild(0L) + 30, ViewConfiguration.getJumpTapTimeout() >> 16).intern();
            char key = (char) (android.os.Process.myTid() >> 22);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // getPackedPositionForGroup(0) is 0, so the second string has length 33 and starts at
            // table offset 29.
            ErrorReporter2.report(tag, decode(key, 33 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (ViewConfiguration.getLongPressTimeout() >> 16) + 29).intern(), th, false);
        }
        if (getListener() != null) {
            int i2 = branchState + 85;
            branchSeed = i2 % 128;
            int i3 = i2 % 2 == 0 ? 46 : 30;
            getListener().onCompletion(mediaPlayer);
            if (i3 == 46) {
                throw null;
            }
        }
        int i4 = branchState + 19;
        branchSeed = i4 % 128;
        int i5 = i4 % 2;
    }

    public interface CompletionHandler {
        void handleCompletion(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer);
    }
}
