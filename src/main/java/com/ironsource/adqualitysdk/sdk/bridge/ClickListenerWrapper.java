/*
 * Wraps a View.OnClickListener so that each click goes first to a ClickHandler and then to the
 * wrapped listener held by ListenerWrapperBase. onClick calls the handler inside a try block. A
 * Throwable from the handler is caught and passed to ErrorReporter2.report with two strings built
 * by decode, and the wrapped listener still runs afterwards. The static branchSeed and branchState
 * fields are shared by all instances and are rewritten on every click. decode holds
 * CipherState.lock while it works, because its loop index and pair data live in static fields of
 * CipherState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class ClickListenerWrapper extends ListenerWrapperBase<View.OnClickListener> implements View.OnClickListener {

    /**
     * Side length of the square lookup grid in decode; a character c sits at row c / gridWidth and
     * column c % gridWidth.
     */
    private static char gridWidth = 5;
    private static int branchState;
    private static int branchSeed = 1;
    private static char[] table = {};
    /**
     * Receives each click before the wrapped listener does; the constructor sets it once.
     */
    private ClickHandler handler;

    public ClickListenerWrapper(View.OnClickListener onClickListener, ClickHandler clickHandler) {
        super(onClickListener);
        this.handler = clickHandler;
    }

    // Decodes an obfuscated string with a grid substitution over character pairs.
    private static String decode(int i, byte b2, String str) {
        String str2;
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] cArr2 = table;
            char c2 = gridWidth;
            char[] cArr3 = new char[i];
            // An odd length leaves the last character without a partner, so it is only shifted
            // down by b2 and the pair loop runs over the even prefix; for i = 7, slot 6 is filled
            // here and the pairs 0-1, 2-3 and 4-5 follow.
            if (i % 2 != 0) {
                i--;
                cArr3[i] = (char) (charArray[i] - b2);
            }
            if (i > 1) {
                CipherState.index = 0;
                while (true) {
                    if (CipherState.index >= i) {
                        break;
                    }
                    CipherState.first = charArray[CipherState.index];
                    CipherState.second = charArray[CipherState.index + 1];
                    // Equal characters in a pair are not looked up in the grid; both are only
                    // shifted down by b2.
                    if (CipherState.first == CipherState.second) {
                        cArr3[CipherState.index] = (char) (CipherState.first - b2);
                        cArr3[CipherState.index + 1] = (char) (CipherState.second - b2);
                    } else {
                        // With gridWidth 5, character 17 lands at row 3, column 2.
                        CipherState.firstRow = CipherState.first / c2;
                        CipherState.firstColumn = CipherState.first % c2;
                        CipherState.secondRow = CipherState.second / c2;
                        CipherState.secondColumn = CipherState.second % c2;
                        // Same column: each character moves one row up and wraps, so row 0 becomes
                        // row 4 when gridWidth is 5.
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            CipherState.firstRow = ((CipherState.firstRow + c2) - 1) % c2;
                            CipherState.secondRow = ((CipherState.secondRow + c2) - 1) % c2;
                            int i4 = (CipherState.firstRow * c2) + CipherState.firstColumn;
                            int i5 = (CipherState.secondRow * c2) + CipherState.secondColumn;
                            cArr3[CipherState.index] = cArr2[i4];
                            cArr3[CipherState.index + 1] = cArr2[i5];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstColumn = ((CipherState.firstColumn + c2) - 1) % c2;
                            CipherState.secondColumn = ((CipherState.secondColumn + c2) - 1) % c2;
                            int i6 = (CipherState.firstRow * c2) + CipherState.firstColumn;
                            int i7 = (CipherState.secondRow * c2) + CipherState.secondColumn;
                            cArr3[CipherState.index] = cArr2[i6];
                            cArr3[CipherState.index + 1] = cArr2[i7];
                        } else {
                            // Different row and column: each character keeps its own row and takes
                            // the other's column, like opposite corners of a rectangle.
                            int i8 = (CipherState.firstRow * c2) + CipherState.secondColumn;
                            int i9 = (CipherState.secondRow * c2) + CipherState.firstColumn;
                            cArr3[CipherState.index] = cArr2[i8];
                            cArr3[CipherState.index + 1] = cArr2[i9];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            str2 = new String(cArr3);
        }
        return str2;
    }

    @Override
    public final void onClick(View view) {
        // Advances the shared counters; the modulo keeps branchState within 0..127.
        int i = branchSeed + 9;
        branchState = i % 128;
        int i2 = i % 2;
        // The handler runs first and any failure is contained here, so the wrapped listener below
        // is still called.
        try {
            this.handler.handleClick(this, view);
        } catch (Throwable th) {
            // complexToFraction(0, 0, 0) yields 0, so the sign term is 0 and the first length is
            // 24; Color.argb(0, 0, 0, 0) is 0, giving key 123, and Color.green(0) and
            // MeasureSpec.getSize(0) are both 0, giving length 28 and key 75.
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            ErrorReporter2.report(decode((complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 24, (byte) (Color.argb(0, 0, 0, 0) + 123), "").intern(), decode(Color.green(0) + 28, (byte) (75 - View.MeasureSpec.getSize(0)), "").intern(), th, false);
        }
        // Exceptions thrown by the wrapped listener itself are not caught and reach the caller.
        if (getListener() != null) {
            getListener().onClick(view);
        }
        int i3 = branchState + 69;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Callback that receives each click together with the wrapper that got it.
     */
    public interface ClickHandler {
        void handleClick(ClickListenerWrapper clickListenerWrapper, View view);
    }
}
