/*
 * A ConditionFilter whose evaluation result is marked as flagged. evaluate runs the inherited
 * condition evaluation and then sets the flag on the returned ParseResult. toString prefixes the
 * inherited text with a decoded piece, or returns a decoded placeholder when there is no
 * condition. The class carries its own key characters for the same pair-wise decoding scheme, so
 * the same input decodes differently than in ConditionFilter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class FlaggedFilter extends ConditionFilter {
    // Opaque control-flow state.
    private static int flowState = 1;
    /**
     * These keys differ from ConditionFilter's, so this decode gives different output for the same
     * input.
     */
    private static char key0 = '\u09b0';
    private static int flowCounter;
    private static char key3 = '\u66dd';
    private static char key1 = '\u38dd';
    private static char key2 = '\ub582';

    public FlaggedFilter(Condition condition) {
        super(condition);
    }

    // Decodes a string with a 16-round block decipher over character pairs.
    private static String decode(String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // Uses the same PairDecodeBuffer lock and index as ConditionFilter's decoder, so the two
        // decoders serialize on one lock.
        synchronized (PairDecodeBuffer.lock) {
            char[] result = new char[source.length];
            PairDecodeBuffer.index = 0;
            char[] pair = new char[2];
            while (true) {
                int position = PairDecodeBuffer.index;
                if (position >= source.length) {
                    // Trims the output to length characters. Input must be non-null and of even
                    // length, as in ConditionFilter.
                    return new String(result, 0, length);
                }
                pair[0] = source[position];
                position++;
                pair[1] = source[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    char decoded = (char) (second - (first + sum ^ (first << 4) + key0 ^ (first >>> 5) + key1));
                    pair[1] = decoded;
                    int mixed = decoded + sum ^ (decoded << 4) + key2;
                    pair[0] = (char) (first - ((decoded >>> 5) + key3 ^ mixed));
                    sum -= 40503;
                }
                int at = PairDecodeBuffer.index;
                result[at] = pair[0];
                result[at + 1] = pair[1];
                PairDecodeBuffer.index = at + 2;
            }
        }
    }

    @Override
    public final String toString() {
        int next = flowCounter + 91;
        flowState = next % 128;
        if (next % 2 == 0) {
            getCondition();
            throw null;
        }
        // With a condition present, the output is a decoded prefix followed by
        // ConditionFilter.toString, which already adds its own suffix.
        if (getCondition() != null) {
            String text = new StringBuilder()
                    .append(decode("",
                    (ViewConfiguration.getEdgeSlop() >> 16) + 7).intern()).append(super.toString()).toString();
            int after = flowCounter + 125;
            flowState = after % 128;
            return text;
        }
        // Without a condition, only the decoded placeholder is returned, without the inherited
        // text.
        return decode("",
                (ViewConfiguration.getLongPressTimeout() >> 16) + 7).intern();
    }

    @Override
    public final ParseResult evaluate(WaterfallGroup group, BridgeCall call) {
        int next = flowState + 51;
        flowCounter = next % 128;
        // With a null condition the inherited method returns a new ParseResult(null), which is
        // flagged too. Otherwise the condition's own result object is mutated in place.
        ParseResult result = super.evaluate(group, call);
        result.setFlagged(true);
        int after = flowCounter + 35;
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }
}
