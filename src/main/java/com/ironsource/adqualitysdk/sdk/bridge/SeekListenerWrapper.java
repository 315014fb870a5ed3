/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so that seek-complete events reach a SeekHandler
 * first and then the wrapped listener, if there is one. A Throwable from the handler is caught and
 * passed to ErrorReporter2.report with two strings from decode. decode keeps its index in static
 * DecodeBuffer fields, so it runs under DecodeBuffer.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

public final class SeekListenerWrapper extends ListenerWrapperBase<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {

    private static int branchState;
    /**
     * decode subtracts this from every character after adding the per-call shift.
     */
    private static int charOffset = 14;
    private static int branchSeed = 1;
    private SeekHandler seekHandler;

    public SeekListenerWrapper(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, SeekHandler seekHandler) {
        super(onSeekCompleteListener);
        this.seekHandler = seekHandler;
    }

    // Decodes an obfuscated string: shifts each character, rotates the result and optionally reverses it.
    private static String decode(int i, boolean z, int i2, int i3, String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (DecodeBuffer.lock) {
            char[] cArr = new char[i];
            DecodeBuffer.index = 0;
            while (true) {
                if (!(DecodeBuffer.index < i)) {
                    break;
                }
                DecodeBuffer.current = charArray[DecodeBuffer.index];
                // The net shift per character is i2 - 14; with i2 = 116, each character rises by
                // 102.
                cArr[DecodeBuffer.index] = (char) (DecodeBuffer.current + i2);
                cArr[DecodeBuffer.index] = (char) (cArr[DecodeBuffer.index] - charOffset);
                DecodeBuffer.index++;
            }
            // Rotates left by i3: the character at i3 moves to the front and the first i3
            // characters go to the end, so abcde with i3 = 2 becomes cdeab; i3 must not exceed i.
            if (i3 > 0) {
                DecodeBuffer.rotation = i3;
                char[] cArr2 = new char[i];
                System.arraycopy(cArr, 0, cArr2, 0, i);
                System.arraycopy(cArr2, 0, cArr, i - DecodeBuffer.rotation, DecodeBuffer.rotation);
                System.arraycopy(cArr2, DecodeBuffer.rotation, cArr, 0, i - DecodeBuffer.rotation);
            }
            // Reversal comes after rotation, so abcde with i3 = 2 and z true ends as baedc.
            if (z) {
                char[] cArr3 = new char[i];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < i) {
                    cArr3[DecodeBuffer.index] = cArr[(i - DecodeBuffer.index) - 1];
                    DecodeBuffer.index++;
                }
                cArr = cArr3;
            }
            return new String(cArr);
        }
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // The parity of the counter chooses between two paths that both call the handler.
        int i = branchState + 53;
        branchSeed = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        try {
            if (i1 != 0) {
                this.seekHandler.handleSeek(this, mediaPlayer);
                throw null;
            }
            this.seekHandler.handleSeek(this, mediaPlayer);
        } catch (Throwable th) {
            // getOffsetBefore("", 0) and getAbsoluteGravity(0, 0) return 0, and indexOf on an
            // empty string returns -1. So the first string has length 31, shift 116 and rotation
            // 3, and it is reversed. The second has length 35, shift 111 (the scroll bar size
            // shifted right by 8 is 0) and rotation 7, and it is not reversed.
            ErrorReporter2.report(decode(TextUtils.getOffsetBefore("", 0) + 31, true, Gravity.getAbsoluteGravity(0, 0) + 116, 2 - TextUtils.indexOf("", '0', 0), "").intern(), decode(Color.green(0) + 35, false, 111 - (ViewConfiguration.getScrollBarSize() >> 8), Color.alpha(0) + 7, "").intern(), th, false);
        }
        // Runs even when the handler failed; exceptions from the wrapped listener reach the
        // caller.
        if (getListener() != null) {
            getListener().onSeekComplete(mediaPlayer);
        }
        int i2 = branchState + 83;
        branchSeed = i2 % 128;
        if ((i2 % 2 == 0 ? 43 : 20) != 43) {
            return;
        }
        int i3 = 90 / 0;
    }

    public interface SeekHandler {
        void handleSeek(SeekListenerWrapper seekListenerWrapper, MediaPlayer mediaPlayer);
    }
}
