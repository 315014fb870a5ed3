/*
 * Holds a report's title, label, value, ratio, enabled flag and flagged flag, and exposes them to
 * callers through a string-named command interface. invoke hashes the command name, confirms the
 * match against a name decoded at run time by decodeTable or decodeMasked, then calls the matching
 * setter or getter, or toJson, which nests the populated fields under a data key. Each accessor
 * first advances the two static counters, which every instance shares, and checks the parity of
 * the new value. The result of a call therefore depends on the order of all earlier calls across
 * instances. Both decoders read the static mod, dict and seed fields and lock on helper objects,
 * because they keep their loop state in shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload extends AbstractCommand implements ClientCallback {

    // Rolling counters advanced on every call; an unexpected parity aborts the call.
    private static int primaryCounter = 1;
    private static int secondaryCounter = 0;
    /**
     * Side length of the square table dict used by decodeTable; a character c sits at row c / mod
     * and column c % mod.
     */
    private static char mod = 6;
    private static char[] dict = {};
    /**
     * XOR key for decodeMasked; each output character also mixes in its offset times this seed,
     * truncated to 16 bits.
     */
    private static long seed = -2551056369589736783L;
    private String label;
    private String title;
    private boolean enabled;
    private String value = "";
    /**
     * Negative one marks an unset ratio: toJson writes the ratio only when it is above -1.
     */
    private double ratio = -1.0;
    /**
     * toJson reports the flag only when it is true, so the default adds no key.
     */
    private boolean flagged = false;

    /**
     * With secondaryCounter at its initial 0, i is 73, which is odd, so the title is stored
     * without throwing. The field is assigned before the parity check, so it is set even on a call
     * that throws.
     */
    public final void setTitle(String title) {
        int i = secondaryCounter + 73;
        primaryCounter = i % 128;
        boolean even = i % 2 == 0;
        this.title = title;
        if (even) {
            throw null;
        }
    }

    /**
     * Unlike the setters, the parity check runs before the read; from secondaryCounter 1 the sum
     * is 50, which is even, and nothing is returned.
     */
    private String getLabel() {
        int i = secondaryCounter + 49;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return label;
    }

    /**
     * Advances both counters in turn: the first sum goes to secondaryCounter, and that new value
     * plus 81 goes to primaryCounter. From primaryCounter 1, secondaryCounter becomes 80 and j is
     * 161, which is odd, so the stored flag is returned.
     */
    private boolean isEnabled() {
        int i = primaryCounter + 79;
        int next = secondaryCounter = i % 128;
        boolean aBoolean = enabled;
        int j = next + 81;
        primaryCounter = j % 128;
        if (j % 2 == 0) {
            int trap = 42 / 0;
        }
        return aBoolean;
    }

    /**
     * Unboxing the Double means a null argument throws before the field changes. The second step
     * recomputes from the unchanged secondaryCounter, so primaryCounter ends as (secondaryCounter
     * + 41) % 128, with no parity check.
     */
    public final void setRatio(Double ratio) {
        int i = secondaryCounter + 21;
        primaryCounter = i % 128;
        this.ratio = ratio;
        int j = secondaryCounter + 41;
        primaryCounter = j % 128;
    }

    public final JSONObject toJson() {

        JSONObject result = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so an unset title or label leaves no
        // entry. A NaN or infinite ratio throws JSONException, which also skips the label put.
        try {
            jsonObject.put(JsonKeys.TITLE, title);
            double currentRatio = ratio;
            // Example: a ratio of 0.5 is written, while the default -1.0 is not.
            if (currentRatio > -1) {
                jsonObject.put(JsonKeys.RATIO, currentRatio);
                int i = primaryCounter + 95;
                secondaryCounter = i % 128;
            }
            jsonObject.put(JsonKeys.LABEL, label);
        } catch (JSONException ignored) {
        }
        // Only a non-empty inner object is wrapped. With no title, label or ratio, the result is
        // an empty object and flagged is not reported even when true.
        if (jsonObject.length() > 0) {
            // From primaryCounter 1, i is 78, which is even, so serialization continues.
            int i = primaryCounter + 77;
            secondaryCounter = i % 128;
            if (i % 2 != 0) {
                int trap = 32 / 0;
            }
            try {
                if (flagged) {
                    jsonObject.put(JsonKeys.FLAGGED, true);
                }
                // The inner object goes under the data key of the returned outer object.
                result.put(JsonKeys.DATA, jsonObject);
            } catch (JSONException ignored) {
            }
        }
        return result;
    }

    /**
     * Both counter steps start from the same snapshot, so the first store is overwritten by the
     * second. From primaryCounter 1, j is 12, which is even, and the call completes.
     */
    public final void setFlagged(boolean flagged) {
        int current = primaryCounter;
        secondaryCounter = (current + 41) % 128;
        this.flagged = flagged;
        int j = current + 11;
        secondaryCounter = j % 128;
        if (j % 2 != 0) {
            int trap = 50 / 0;
        }
    }

    /**
     * Both branches read value, and a second step builds on the first remainder. From
     * secondaryCounter 0, i is 25 (odd) and next becomes 106 (even), so value is returned.
     */
    private String getValue() {
        String str;
        int i = secondaryCounter + 25;
        int next = i % 128;
        primaryCounter = next;
        if (i % 2 != 0) {
            str = value;
        } else {
            str = value;
            int trap = 64 / 0;
        }
        next += 81;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 94 / 0;
        }
        return str;
    }

    /**
     * From primaryCounter 1, i is 42, which is even, so the label is stored without throwing. The
     * assignment precedes the check either way.
     */
    public final void setLabel(String label) {
        int i = primaryCounter + 41;
        secondaryCounter = i % 128;
        boolean odd = i % 2 != 0;
        this.label = label;
        if (odd) {
            throw null;
        }
    }

    /**
     * Dispatches in two stages: the first switch maps the name to a command number, and the second
     * calls the accessor. Getters return their value, while setters leave the switch and return
     * null.
     */
    @Override
    public final Object invoke(String str, List<Object> list, CallContext callContext) {
        Object obj = null;
        int command = 12;
        // hashCode only narrows the choice; each case still compares the full name with a decoded
        // string. A mismatch or an unknown hash sets -1, so the call returns null.
        switch (str.hashCode()) {
            case -2010356102:
                if (!str.equals(decodeTable((ViewConfiguration.getDoubleTapTimeout() >> 16) + 21,
                        (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 84),
                        "").intern())) {
                    command = -1;
                }
                break;
            case -1679773410:
                if (str.equals(decodeMasked("",
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 1).intern())) {
                    // Even parity yields 51, which the second switch has no case for, so the label
                    // stays unchanged and null is returned; odd parity selects setLabel.
                    int i = secondaryCounter + 23;
                    primaryCounter = i % 128;
                    if (i % 2 == 0) {
                        command = 51;
                        break;
                    }
                    command = 8;
                    break;
                }
                command = -1;
                break;
            case -1457409854: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeTable(17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        (byte) (91 - View.resolveSizeAndState(0, 0, 0)),
                        "").intern())) {
                    command = 1;
                    break;
                }
                command = -1;
                break;
            }
            case -1033133001: {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                if (str.equals(decodeMasked("",
                        -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern())) {
                    command = 4;
                    break;
                }
                command = -1;
                break;
            }
            case -869156349: {
                int length = 6 - Color.green(0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (str.equals(decodeTable(length,
                        (byte) (70 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)),
                        "").intern())) {
                    command = 13;
                    break;
                }
                command = -1;
                break;
            }
            case -303276684:
                if (str.equals(decodeTable((ViewConfiguration.getTapTimeout() >> 16) + 22,
                        (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3),
                        "").intern())) {
                    int i = secondaryCounter + 25;
                    primaryCounter = i % 128;
                    command = 3;
                    break;
                }
                command = -1;
                break;
            case 91962794:
                if (str.equals(decodeMasked("",
                        1 - TextUtils.getTrimmedLength("")).intern())) {
                    command = 9;
                    break;
                }
                command = -1;
                break;
            case 701278346:
                if (str.equals(decodeMasked("",
                        Color.red(0) + 1).intern())) {
                    int i = primaryCounter + 81;
                    secondaryCounter = i % 128;
                    command = 6;
                    break;
                }
                command = -1;
                break;
            case 1006114614:
                if (str.equals(decodeMasked("",
                        1 - View.getDefaultSize(0, 0)).intern())) {
                    command = 0;
                    break;
                }
                command = -1;
                break;
            case 1009851624:
                if (str.equals(decodeTable((android.os.Process.myTid() >> 22) + 22,
                        (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 87),
                        "").intern())) {
                    command = 2;
                    break;
                }
                command = -1;
                break;
            case 1314266045:
                if (str.equals(decodeTable(11 - (ViewConfiguration.getTouchSlop() >> 8),
                        (byte) (Gravity.getAbsoluteGravity(0, 0) + 75),
                        "").intern())) {
                    int i = secondaryCounter + 43;
                    primaryCounter = i % 128;
                    command = 10;
                    break;
                }
                command = -1;
                break;
            case 1402845873:
                if (str.equals(decodeMasked("",
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern())) {
                    command = 11;
                    break;
                }
                command = -1;
                break;
            case 1641431166: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeMasked("",
                        threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1).intern())) {
                    // Odd parity yields 95, which matches no case and returns null; even parity
                    // selects isEnabled.
                    int i = primaryCounter + 79;
                    secondaryCounter = i % 128;
                    if (i % 2 != 0) {
                        command = 95;
                        break;
                    }
                    command = 7;
                    break;
                }
                command = -1;
                break;
            }
            case 1712841667:
                if (str.equals(decodeMasked("",
                        ExpandableListView.getPackedPositionGroup(0L) + 1).intern())) {
                    command = 5;
                    break;
                }
                command = -1;
                break;
            default:
                command = -1;
                break;
        }
        switch (command) {
            case 0:
                // Setter commands read their single argument from index 0 of list, converted to
                // the requested type.
                setTitle(AbstractCommand.getArgument(list, 0, String.class));
                break;
            case 1:
                return getTitle();
            case 2:
                setValue(AbstractCommand.getArgument(list, 0, String.class));
                break;
            case 3:
                return getValue();
            case 4:
                setRatio(AbstractCommand.getArgument(list, 0, Double.class));
                break;
            case 5:
                return getRatio();
            case 6:
                // booleanValue() unboxes the argument, so a null Boolean throws here.
                setEnabled(AbstractCommand.getArgument(list, 0, Boolean.class).booleanValue());
                break;
            case 7:
                return isEnabled();
            case 8:
                setLabel(AbstractCommand.getArgument(list, 0, String.class));
                break;
            case 9:
                return getLabel();
            case 10:
                // With no break, this command falls through to case 11 and returns the flag just
                // stored, read back through isFlagged.
                setFlagged(AbstractCommand.getArgument(list, 0, Boolean.class).booleanValue());
            case 11:
                return isFlagged();
            case 12:
                return composeKey();
            case 13:
                return toJson();
            default:
                break;
        }
        return obj;
    }

    /**
     * The title is returned only on an even sum; from primaryCounter 1, i is 110, so the title
     * comes back.
     */
    private String getTitle() {
        int i = primaryCounter + 109;
        secondaryCounter = i % 128;
        if (i % 2 == 0) {
            return title;
        }
        throw null;
    }

    /**
     * Returns the boxed ratio, which is -1.0 while unset. From primaryCounter 1, i is 64, which is
     * even, so the value is returned.
     */
    private Double getRatio() {
        int i = primaryCounter + 63;
        secondaryCounter = i % 128;
        if (i % 2 == 0) {
            return ratio;
        }
        Double aDouble = ratio;
        int trap = 86 / 0;
        return aDouble;
    }

    /**
     * From secondaryCounter 0, i is 117, which is odd, so the flag is stored and no exception
     * follows.
     */
    private void setEnabled(boolean enabled) {
        int i = secondaryCounter + 117;
        primaryCounter = i % 128;
        boolean even = i % 2 == 0;
        this.enabled = enabled;
        if (even) {
            throw null;
        }
    }

    /**
     * From primaryCounter 1, i is 98, which is even, so the value is stored without the division
     * being reached.
     */
    private void setValue(String value) {
        int i = primaryCounter + 97;
        secondaryCounter = i % 128;
        boolean odd = i % 2 != 0;
        this.value = value;
        if (odd) {
            int trap = 53 / 0;
        }
    }

    /**
     * Builds a key from a decoded prefix, then value, a decoded separator, and a suffix chosen by
     * the enabled flag. The nested isEnabled call advances both counters again, so the final
     * counter values depend on it.
     */
    private String composeKey() {
        int i = primaryCounter + 33;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            isEnabled();
            throw null;
        }
        String str;
        // The suffix is one of two decoded strings, picked by the current enabled flag.
        if (!isEnabled()) {
            str = decodeMasked("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1).intern();
        } else {
            str = decodeTable(Color.rgb(0, 0, 0) + 16777226,
                    (byte) (android.os.Process.getGidForName("") + 47), "").intern();
            int j = secondaryCounter + 51;
            primaryCounter = j % 128;
        }
        String format = new StringBuilder()
                .append(decodeTable(10 - TextUtils.getTrimmedLength(""),
                        (byte) (TextUtils.getOffsetBefore("", 0) + 75), "").intern())
                .append(value)
                .append(decodeMasked("", 1 - (ViewConfiguration.getTapTimeout() >> 16)).intern())
                .append(str).toString();
        // The last step updates only secondaryCounter and has no parity check, so the built key is
        // always returned from here.
        int k = primaryCounter + 117;
        secondaryCounter = k % 128;
        return format;
    }

    /**
     * From secondaryCounter 0, primaryCounter becomes 87 and j is 90, which is even, so the flag
     * is returned.
     */
    private boolean isFlagged() {
        int i = secondaryCounter + 87;
        int next = primaryCounter = i % 128;
        boolean aBoolean = flagged;
        int j = next + 3;
        secondaryCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return aBoolean;
    }

    // Decodes character pairs through a square substitution table of side "mod".
    private static String decodeTable(int length, byte shift, String str) {
        char[] source = str != null ? str.toCharArray() : null;
        String decoded;
        // The lock is held for the whole decode because the loop keeps its position and pair state
        // in static fields of CharacterArraySegment, which another thread would overwrite.
        synchronized (CharacterArraySegment.lock) {
            char[] table = dict;
            char size = mod;
            char[] output = new char[length];

            // An odd length leaves the last character unpaired: it is shifted on its own, and
            // length drops by one so the loop only sees full pairs. For length 5, index 4 is
            // decoded here and pairs 0-1 and 2-3 below.
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (source[length] - shift);
            }

            if (length > 1) {
                CharacterArraySegment.position = 0;
                while (CharacterArraySegment.position < length) {
                    CharacterArraySegment.firstChar = source[CharacterArraySegment.position];
                    CharacterArraySegment.secondChar = source[CharacterArraySegment.position + 1];

                    // A pair of equal characters bypasses the table and is only shifted down by
                    // shift.
                    if (CharacterArraySegment.firstChar == CharacterArraySegment.secondChar) {
                        output[CharacterArraySegment.position] = (char) (CharacterArraySegment.firstChar - shift);
                        output[CharacterArraySegment.position + 1] = (char) (CharacterArraySegment.secondChar - shift);
                    } else {
                        // Example with size 6: characters 8 and 15 sit at row 1 column 2 and at
                        // row 2 column 3.
                        CharacterArraySegment.firstRow = CharacterArraySegment.firstChar / size;
                        CharacterArraySegment.firstColumn = CharacterArraySegment.firstChar % size;
                        CharacterArraySegment.secondRow = CharacterArraySegment.secondChar / size;
                        CharacterArraySegment.secondColumn = CharacterArraySegment.secondChar % size;

                        // Same column: each character takes the entry one row above. Adding size -
                        // 1 before the modulo wraps row 0 to the last row.
                        if (CharacterArraySegment.firstColumn == CharacterArraySegment.secondColumn) {
                            CharacterArraySegment.firstRow = (CharacterArraySegment.firstRow + size - 1) % size;
                            CharacterArraySegment.secondRow = (CharacterArraySegment.secondRow + size - 1) % size;
                            int first = CharacterArraySegment.firstRow * size + CharacterArraySegment.firstColumn;
                            int second = CharacterArraySegment.secondRow * size + CharacterArraySegment.secondColumn;
                            int position = CharacterArraySegment.position;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        } else if (CharacterArraySegment.firstRow == CharacterArraySegment.secondRow) {
                            // Same row: each character takes the entry one column to the left,
                            // with the same wraparound.
                            CharacterArraySegment.firstColumn = (CharacterArraySegment.firstColumn + size - 1) % size;
                            CharacterArraySegment.secondColumn = (CharacterArraySegment.secondColumn + size - 1) % size;
                            int first = CharacterArraySegment.firstRow * size + CharacterArraySegment.firstColumn;
                            int second = CharacterArraySegment.secondRow * size + CharacterArraySegment.secondColumn;
                            int position = CharacterArraySegment.position;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        } else {
                            // Otherwise each keeps its row and takes the other's column; for 8 and
                            // 15 with size 6, that reads table[9] and table[14].
                            int first = CharacterArraySegment.firstRow * size + CharacterArraySegment.secondColumn;
                            int second = CharacterArraySegment.secondRow * size + CharacterArraySegment.firstColumn;
                            int position = CharacterArraySegment.position;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        }
                    }
                    // Pairs advance two at a time, so an even length is consumed exactly.
                    CharacterArraySegment.position += 2;
                }
            }

            decoded = new String(output);
        }
        return decoded;
    }

    // Unmasks the buffer with the seed; the first four characters only serve as key.
    private static String decodeMasked(String str, int count) {
        char[] source = str != null ? str.toCharArray() : null;
        // prepare builds the working buffer from seed, source and count under the
        // CharacterArrayIterator lock; the loop also uses that class's static position and offset
        // fields.
        synchronized (CharacterArrayIterator.lock) {
            char[] buffer = CharacterArrayIterator.prepare(seed, source, count);
            // Starts at 4 because indexes 0 to 3 hold the repeating key. Index 5 has offset 1 and
            // is mixed with buffer[1] and 1 * seed.
            CharacterArrayIterator.position = 4;
            while (CharacterArrayIterator.position < buffer.length) {
                CharacterArrayIterator.offset = CharacterArrayIterator.position - 4;
                int index = CharacterArrayIterator.position;
                // The XOR is computed as a long, and the casts keep only its low 16 bits.
                buffer[index] = (char) (int) (buffer[index] ^ buffer[index % 4] ^ CharacterArrayIterator.offset * seed);
                CharacterArrayIterator.position++;
            }
            // The result drops the four key characters, so its length is the buffer length minus
            // four.
            return new String(buffer, 4, buffer.length - 4);
        }
    }
}
