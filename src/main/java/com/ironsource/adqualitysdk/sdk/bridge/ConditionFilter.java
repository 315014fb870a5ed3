/*
 * Wraps a single Condition as a filter. evaluate delegates to the condition and returns a
 * ParseResult holding null when there is none. equals and hashCode depend only on the condition,
 * and toString appends a decoded suffix to the condition's text. getCondition exposes the
 * condition to package code such as FlaggedFilter. The static key characters feed a pair-wise
 * decoder that toString uses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

public class ConditionFilter extends Filter2 {
    // Opaque control-flow state.
    private static int flowCounter;
    private static int flowState = 1;
    /**
     * The four key characters are mixed into every round of decode, so changing any of them
     * changes every decoded string.
     */
    private static char key2 = '\u5bb1';
    private static char key1 = '\u6adc';
    private static char key0 = '\u4706';
    private static char key3 = '\u06cc';
    /**
     * May be null. Every method here handles that case.
     */
    private Condition condition;

    public ConditionFilter(Condition condition) {
        this.condition = condition;
    }

    // Decodes a string with a 16-round block decipher over character pairs.
    private static String decode(String encoded, int length) {
        // encoded must be non-null, because source.length is read below.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The static PairDecodeBuffer.index tracks progress, so its lock keeps decoders that share
        // it from interleaving.
        synchronized (PairDecodeBuffer.lock) {
            char[] result = new char[source.length];
            PairDecodeBuffer.index = 0;
            char[] pair = new char[2];
            while (true) {
                int position = PairDecodeBuffer.index;
                if (position >= source.length) {
                    // Returns only the first length characters, dropping any trailing pair
                    // padding. length must not exceed the source size.
                    return new String(result, 0, length);
                }
                // Characters are consumed two at a time, so the encoded string needs an even
                // length.
                pair[0] = source[position];
                position++;
                pair[1] = source[position];
                // Each pair runs 16 rounds. Each half is corrected using the other half, sum and
                // two key characters, with the second half undone before the first.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    char decoded = (char) (second - (first + sum ^ (first << 4) + key0 ^ (first >>> 5) + key1));
                    pair[1] = decoded;
                    int mixed = decoded + sum ^ (decoded << 4) + key2;
                    pair[0] = (char) (first - ((decoded >>> 5) + key3 ^ mixed));
                    // After the last round sum is 58224 − 16·40503 = −589824. It stays an int, so
                    // only the per-character results are truncated.
                    sum -= 40503;
                }
                int at = PairDecodeBuffer.index;
                result[at] = pair[0];
                result[at + 1] = pair[1];
                PairDecodeBuffer.index = at + 2;
            }
        }
    }

    /**
     * Requires an exact class match, so a FlaggedFilter never equals a plain ConditionFilter with
     * the same condition, even though it inherits this method.
     */
    @Override
    public boolean equals(Object o) {
        int next = flowCounter + 59;
        int state = next % 128;
        flowState = state;
        if (this == o) {
            state += 21;
            flowCounter = state % 128;
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConditionFilter other = (ConditionFilter) o;
        Condition otherCondition = other.condition;
        if (condition != null) {
            return condition.equals(otherCondition);
        }
        return otherCondition == null;
    }

    /**
     * Returns the condition's hash, or 0 when there is none, consistent with equals.
     */
    @Override
    public int hashCode() {
        int state = flowState;
        int next = state + 77;
        flowCounter = next % 128;
        if (condition != null) {
            return condition.hashCode();
        }
        state += 17;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            int trap = 16 / 0;
        }
        return 0;
    }

    /**
     * With a condition, returns its text followed by a decoded suffix. Without one, returns a
     * decoded placeholder alone.
     */
    @Override
    public String toString() {
        int next = flowState + 59;
        flowCounter = next % 128;
        if (condition != null) {
            String text = new StringBuilder().append(condition)
                    .append(decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern())
                    .toString();
            int after = flowState + 79;
            flowCounter = after % 128;
            return text;
        }
        return decode("", Color.rgb(0, 0, 0) + 16777217).intern();
    }

    /**
     * Package-private accessor. FlaggedFilter uses it to decide how to render itself.
     */
    final Condition getCondition() {
        int next = flowCounter + 23;
        int state = flowState = next % 128;
        Condition result = condition;
        int after = state + 37;
        flowCounter = after % 128;
        return result;
    }

    /**
     * A missing condition yields ParseResult(null), which differs from a false result. Otherwise
     * the condition's result object is returned as is, so subclasses may modify it.
     */
    @Override
    public ParseResult evaluate(WaterfallGroup group, BridgeCall call) {
        int next = flowCounter + 31;
        flowState = next % 128;
        Condition current = condition;
        if (current == null) {
            ParseResult result = new ParseResult(null);
            int after = flowCounter + 53;
            flowState = after % 128;
            return result;
        }
        return current.evaluate(group, call);
    }
}
