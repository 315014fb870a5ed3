package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class InfoListenerWrapper extends ListenerWrapperBase<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

    private static int branchSeed = 1;
    private static char charMask = '\uf480';
    private static int intMask;
    private static long longMask;
    private static int branchState;
    private InfoHandler infoHandler;

    public InfoListenerWrapper(MediaPlayer.OnInfoListener onInfoListener, InfoHandler infoHandler) {
        super(onInfoListener);
        this.infoHandler = infoHandler;
    }

    // Decodes an obfuscated string with a keystream from a multiply-with-carry generator.
    private static String decode(char c, String str, String str2, int i, String str3) {
        char[] charArray = str3 != null ? str3.toCharArray() : null;
        char[] charArray2 = str2 != null ? str2.toCharArray() : null;
        char[] charArray3 = str != null ? str.toCharArray() : null;
        synchronized (DecodeStateB.lock) {
            char[] cArr = (char[]) charArray2.clone();
            char[] cArr2 = (char[]) charArray3.clone();
            cArr[0] = (char) (c ^ cArr[0]);
            cArr2[2] += (char) i;
            int length = charArray.length;
            char[] cArr3 = new char[length];
            DecodeStateB.index = 0;
            while (true) {
                if (!(DecodeStateB.index < length)) {
                    break;
                }
                int i2 = (DecodeStateB.index + 2) % 4;
                int i3 = (DecodeStateB.index + 3) % 4;
                int i4 = cArr[DecodeStateB.index % 4] * 32718;
                char c2 = cArr2[i2];
                char c3 = (char) ((i4 + c2) % 65535);
                DecodeStateB.current = c3;
                cArr2[i3] = (char) (((cArr[i3] * 32718) + c2) / 65535);
                cArr[i3] = c3;
                cArr3[DecodeStateB.index] = (char) ((((c3 ^ charArray[DecodeStateB.index]) ^ longMask) ^ intMask) ^ charMask);
                DecodeStateB.index++;
            }
            return new String(cArr3);
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int detail) {
        char c;
        int i3 = branchSeed + 3;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            c = 'D';
        } else {
            c = 'V';
        }
        try {
            if (c == 'D') {
                this.infoHandler.handleInfo(this, mediaPlayer, what, detail);
                throw null;
            }
            this.infoHandler.handleInfo(this, mediaPlayer, what, detail);
        } catch (Throwable th) {
            char absoluteGravity = (char) Gravity.getAbsoluteGravity(0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter2.report(decode(absoluteGravity, "\u0000\u0000\u0000\u0000", "", -854116656 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), "").intern(), decode((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 12118), "\u0000\u0000\u0000\u0000", "", 804096151 - ExpandableListView.getPackedPositionGroup(0L), "").intern(), th, false);
        }
        if (getListener() != null) {
            int i4 = branchState + 41;
            branchSeed = i4 % 128;
            if ((i4 % 2 != 0 ? 'R' : ']') != ']') {
                return getListener().onInfo(mediaPlayer, what, detail);
            }
            getListener().onInfo(mediaPlayer, what, detail);
            throw null;
        }
        return false;
    }

    public interface InfoHandler {
        boolean handleInfo(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int what, int detail);
    }
}
