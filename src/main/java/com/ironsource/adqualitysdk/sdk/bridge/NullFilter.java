/*
 * Always yields a ParseResult that holds null and is also marked with markNull, regardless of the
 * group or call. toString returns a decoded label built by a decoder that shifts, rotates and
 * optionally reverses characters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class NullFilter extends Filter2 {
    // Opaque control-flow state.
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Subtracted from every character after the caller's shift, so the net change per character is
     * shift − 129. With shift 225, each character gains 96, truncated to 16 bits.
     */
    private static int charShift = 129;

    // Decodes a string by shifting, rotating and optionally reversing its characters.
    private static String decode(int length, boolean reverse, int shift, int rotation, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // DecodeBuffer's static index, current and rotation fields are shared, so every pass runs
        // under its lock.
        synchronized (DecodeBuffer.lock) {
            char[] result = new char[length];
            DecodeBuffer.index = 0;
            while (true) {
                int position = DecodeBuffer.index;
                if (position >= length) {
                    break;
                }
                DecodeBuffer.current = source[position];
                result[DecodeBuffer.index] = (char) (DecodeBuffer.current + shift);
                int at = DecodeBuffer.index;
                result[at] -= charShift;
                DecodeBuffer.index = at + 1;
            }
            // Moves the first rotation characters to the end. For length 6 and rotation 2, ABCDEF
            // becomes CDEFAB.
            if (rotation > 0) {
                DecodeBuffer.rotation = rotation;
                // A copy is needed because the rotation reads and writes overlapping ranges of one
                // array.
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int amount = DecodeBuffer.rotation;
                System.arraycopy(copy, 0, result, length - amount, amount);
                amount = DecodeBuffer.rotation;
                System.arraycopy(copy, amount, result, 0, length - amount);
            }
            // Reversal runs after rotation. Swapping the order would produce different text for a
            // nonzero rotation.
            if (reverse) {
                char[] reversed = new char[length];
                DecodeBuffer.index = 0;
                while (true) {
                    int position = DecodeBuffer.index;
                    if (position >= length) {
                        break;
                    }
                    reversed[position] = result[length - position - 1];
                    position++;
                    DecodeBuffer.index = position;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    @Override
    public final String toString() {
        int next = flowCounter + 35;
        flowState = next % 128;
        int length = KeyEvent.getDeadChar(0, 0) + 6;
        int shift = 225 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        String text = decode(length, true, shift, 6 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                "").intern();
        int after = flowState + 83;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return text;
    }

    @Override
    public final ParseResult evaluate(WaterfallGroup group, BridgeCall call) {
        // Besides holding null, the result is marked with markNull, unlike the bare
        // ParseResult(null) that ConditionFilter returns for a missing condition.
        ParseResult result = new ParseResult(null);
        result.markNull();
        int next = flowCounter + 77;
        flowState = next % 128;
        return result;
    }
}
