/*
 * Implements an if/else filter. evaluate tests the condition against the waterfall group and
 * bridge call, runs the left filter when it holds, and otherwise runs the right filter, giving
 * false when there is no right filter. A right filter that is itself a ChainedFilter forms an
 * else-if chain. equals and hashCode compare the three parts by value. toString renders the
 * condition and branches between decoded text pieces, choosing the pieces by whether each branch
 * is a ChoiceNode. Static counters shared by every instance are updated along the way.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ChainedFilter extends Filter2 {
    /**
     * evaluate calls this unconditionally, so it must be non-null there. equals, hashCode and
     * toString tolerate null.
     */
    private Condition condition;

    /**
     * Taken when the condition's result is true. evaluate calls it without a null check.
     */
    private Filter2 leftFilter;

    /**
     * Optional else branch. When it is null and the condition fails, evaluate returns
     * ParseResult(Boolean.FALSE).
     */
    private Filter2 rightFilter;

    /**
     * Stores the three references as given, without validating them.
     */
    public ChainedFilter(Condition condition, Filter2 leftFilter, Filter2 rightFilter) {
        this.condition = condition;
        this.leftFilter = leftFilter;
        this.rightFilter = rightFilter;
    }

    // Opaque control-flow state.
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Source characters for decode. Callers pass an offset and a length, so offset plus length
     * must stay within this array.
     */
    private static char[] encodedChars = {};
    /**
     * Mixed into every decoded character together with the character's position and the caller's
     * key.
     */
    private static long decodeKey = -6042884436482010907L;

    // Decodes a string from encodedChars starting at offset.
    private static String decode(char key, int length, int offset) {
        // The loop index lives in a static field of RunningTaskTopActivitySetter, so this shared
        // lock keeps concurrent decodes from corrupting each other's position.
        synchronized (RunningTaskTopActivitySetter.lock) {
            char[] result = new char[length];
            RunningTaskTopActivitySetter.index = 0;
            while (true) {
                int position = RunningTaskTopActivitySetter.index;
                if (position >= length) {
                    return new String(result);
                }
                // Each output character is the source character XORed with position times
                // decodeKey and with key, truncated to 16 bits. At position 0 the product is 0, so
                // only key is applied.
                result[position] = (char) (int) (encodedChars[offset + position] ^ position * decodeKey ^ key);
                position++;
                RunningTaskTopActivitySetter.index = position;
            }
        }
    }

    /**
     * Two ChainedFilters are equal only when their exact classes match and condition, left and
     * right are pairwise equal, with two nulls counting as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ChainedFilter.class == o.getClass()) {
                ChainedFilter other = (ChainedFilter) o;
                if (condition != null ? !condition.equals(other.condition) : other.condition != null) {
                    return false;
                }
                if (leftFilter != null ? !leftFilter.equals(other.leftFilter) : other.leftFilter != null) {
                    int next = flowCounter + 87;
                    flowState = next % 128;
                    if (next % 2 == 0) {
                        int trap = 8 / 0;
                    }
                    return false;
                }
                // When this right branch is null, equality requires the other right branch to be
                // null too.
                Filter2 otherRight = other.rightFilter;
                if (rightFilter != null) {
                    boolean equal = rightFilter.equals(otherRight);
                    int next = flowCounter + 109;
                    flowState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return equal;
                }
                if (otherRight == null) {
                    int next = flowCounter + 91;
                    flowState = next % 128;
                    return true;
                }
                return false;
            }
        }
        int next = flowState + 123;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Combines the parts as ((c*31)+l)*31+r, using 0 for nulls, over the same fields equals
     * compares. For example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
     */
    @Override
    public final int hashCode() {
        int result = (condition != null ? condition.hashCode() : 0) * 31;
        int leftHash;
        if (leftFilter != null) {
            int next = flowState + 51;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                leftHash = leftFilter.hashCode();
            } else {
                leftHash = leftFilter.hashCode();
                int trap = 91 / 0;
            }
        } else {
            leftHash = 0;
        }
        result = (result + leftHash) * 31;
        int rightHash = 0;
        if (rightFilter != null) {
            rightHash = rightFilter.hashCode();
            int next = flowCounter + 17;
            flowState = next % 128;
        }
        return result + rightHash;
    }

    /**
     * The text is a decoded prefix, the condition, a decoded separator, a branch-dependent piece
     * and the left filter. When a right branch exists, further decoded pieces and the right filter
     * follow.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decode((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                TextUtils.indexOf("", "", 0) + 4, android.os.Process.myTid() >> 22).intern());
        // StringBuilder appends a null condition as the text null. The same holds for the branches
        // below.
        builder.append(condition);
        builder.append(decode((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 27809),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1, 4 - KeyEvent.keyCodeFromString("")).intern());
        // The decoded piece placed before the left filter differs when the left branch is a
        // ChoiceNode.
        if (!(leftFilter instanceof ChoiceNode)) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char key = (char) (42129 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            int length = 1 - TextUtils.getTrimmedLength("");
            float complexToFloat = TypedValue.complexToFloat(0);
            builder.append(decode(key, length, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 6).intern());
        } else {
            int next = flowCounter + 39;
            flowState = next % 128;
            char key;
            int length;
            int offset;
            if (next % 2 == 0) {
                key = (char) (TextUtils.indexOf("", 'f', 1) * 26726);
                length = -MotionEvent.axisFromString("");
                offset = 3 << View.getDefaultSize(0, 1);
            } else {
                key = (char) (13922 - TextUtils.indexOf("", '0', 0));
                length = -MotionEvent.axisFromString("");
                offset = 5 - View.getDefaultSize(0, 0);
            }
            builder.append(decode(key, length, offset).intern());
        }
        // The left filter renders through its own toString, so nested filters expand recursively.
        builder.append(leftFilter);
        Filter2 right = rightFilter;
        // The else portion is appended only when a right branch exists, so a plain if renders
        // without it.
        if (right != null) {
            int state = flowCounter;
            int next = state + 63;
            flowState = next % 128;
            if (next % 2 == 0) {
                boolean isChoice = right instanceof ChoiceNode;
                throw null;
            }
            if (right instanceof ChoiceNode) {
                state += 73;
                flowState = state % 128;
                char key;
                int length;
                int offset;
                if (state % 2 != 0) {
                    key = (char) (13922 - ImageFormat.getBitsPerPixel(0));
                    length = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    offset = 5 - View.resolveSize(0, 0);
                } else {
                    key = (char) (16886 >>> ImageFormat.getBitsPerPixel(0));
                    length = 0 << ViewConfiguration.getKeyRepeatDelay() - 8;
                    offset = 5 << View.resolveSize(1, 1);
                }
                builder.append(decode(key, length, offset).intern());
            } else {
                builder.append(decode((char) (42128 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        1 - (ViewConfiguration.getTouchSlop() >> 8),
                        6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern());
            }
            builder.append(decode((char) TextUtils.getTrimmedLength(""), (ViewConfiguration.getTouchSlop() >> 8) + 4,
                    TextUtils.indexOf("", "", 0, 0) + 7).intern());
            // The same ChoiceNode test as for the left branch, here choosing the piece that
            // precedes the right filter.
            if (rightFilter instanceof ChoiceNode) {
                float length = PointF.length(0.0F, 0.0F);
                builder.append(decode((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 13923),
                        -TextUtils.lastIndexOf("", '0', 0, 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5)
                        .intern());
            } else {
                builder.append(decode((char) (42128 - Drawable.resolveOpacity(0, 0)),
                        1 - (ViewConfiguration.getLongPressTimeout() >> 16), (KeyEvent.getMaxKeyCode() >> 16) + 6)
                        .intern());
                int after = flowCounter + 13;
                flowState = after % 128;
            }
            // A nested ChainedFilter on the right renders its own else-if chain here.
            builder.append(rightFilter);
            int last = flowState + 77;
            flowCounter = last % 128;
        }
        return builder.toString();
    }

    /**
     * Only isTrue on the condition's result picks the branch. Both branches receive the same group
     * and call.
     */
    @Override
    public final ParseResult evaluate(WaterfallGroup group, BridgeCall call) {
        if (condition.evaluate(group, call).isTrue()) {
            int next = flowState + 111;
            flowCounter = next % 128;
            return leftFilter.evaluate(group, call);
        }
        Filter2 right = rightFilter;
        // With no else branch the result is an explicit false, not a null-valued result.
        if (right == null) {
            return new ParseResult(Boolean.FALSE);
        }
        int next = flowCounter + 83;
        flowState = next % 128;
        return right.evaluate(group, call);
    }
}
