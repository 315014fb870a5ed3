/*
 * Reads two boolean flags and a URL from a JSON parameter object, each under a key built by
 * decodeString, and passes the URL through KeyUtil.decodeValue before storing it. The getters
 * return those fields and advance opCounter and stateCounter, which are static and shared by all
 * instances. decodeString copies a slice of keyChars, then applies up to four steps in a fixed
 * order: a bit-driven differencing step, a left rotation, a reversal and a subtraction. Its cursor
 * lives in DecodeState and is guarded by that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public final class RemoteFlags {

    private static char[] keyChars = {};
    private static int stateCounter = 1;
    private static int opCounter = 0;
    private boolean enabled;
    private boolean visible;
    private String url;

    /**
     * jsonParams is dereferenced with no null check, so callers must pass an object; missing
     * boolean keys read as false.
     */
    public RemoteFlags(JSONObject jsonParams) {
        this.enabled = jsonParams.optBoolean(decodeString("", false, new int[]{}).intern());
        this.visible = jsonParams.optBoolean(decodeString("", true, new int[]{}).intern());
        this.url = KeyUtil.decodeValue(jsonParams.optString(decodeString("", true, new int[]{}).intern()));
    }

    public final boolean isVisible() {
        int stateOp = opCounter + 3;
        stateCounter = stateOp % 128;
        int branch = stateOp % 2;
        boolean visible = this.visible;
        int nextState = stateCounter + 125;
        opCounter = nextState % 128;
        if ((nextState % 2 != 0 ? (char) 21 : 'O') != 'O') {
            throw null;
        }
        return visible;
    }

    public final boolean isEnabled() {
        int curState = opCounter + 63;
        stateCounter = curState % 128;
        int curOp = curState % 2;
        if ((curOp == 0 ? '\t' : '7') != '7') {
            throw null;
        }
        return enabled;
    }

    public final String getUrl() {
        int curState = opCounter + 63;
        stateCounter = curState % 128;
        if ((curState % 2 == 0 ? (char) 15 : '\"') != '\"') {
            throw null;
        }
        String url = this.url;
        int nextState = stateCounter + 15;
        opCounter = nextState % 128;
        if (nextState % 2 != 0) {
            throw null;
        }
        return url;
    }

    // Rebuilds a key string from the key table using the given bit pattern, rotation, order and shift.
    private static String decodeString(String source, boolean reverse, int[] params) {
        try {
            byte[] bytes = source != null ? source.getBytes("") : null;
            String result;
            synchronized (DecodeState.lock) {
                // params holds the start and length of the slice of keyChars, then the shift and
                // the rotation; it needs four entries and the slice must lie inside keyChars, or
                // the array accesses throw.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = keyChars;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                // When source is given, each character becomes twice the table character, plus one
                // where the matching byte is 1, minus the previous result: 65 with byte 1 first
                // gives 131, then 66 with byte 0 gives 132 - 131 = 1. bytes needs at least length
                // entries.
                if (bytes != null) {
                    char[] decoded = new char[length];
                    DecodeState.cursor = 0;
                    char previous = 0;
                    while (true) {
                        int index = DecodeState.cursor;
                        if (index >= length) {
                            break;
                        }
                        if (bytes[index] == 1) {
                            decoded[index] = (char) (((chars[index] << 1) + 1) - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        DecodeState.cursor = index;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation: with length 5 and rotation 2, split is 3 and abcde
                // becomes cdeab; a rotation above length makes split negative and arraycopy
                // throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after the rotation; swapping the two steps would give a different
                // string.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.cursor = 0;
                    while (true) {
                        int index = DecodeState.cursor;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[(length - index) - 1];
                        index++;
                        DecodeState.cursor = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.cursor = 0;
                    while (true) {
                        int index = DecodeState.cursor;
                        if (index >= length) {
                            break;
                        }
                        // Subtracts params[2], the same value as shift, from each character; char
                        // arithmetic wraps modulo 65536.
                        chars[index] = (char) (chars[index] - params[2]);
                        index++;
                        DecodeState.cursor = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass through without a throws clause.
        throw (T) thrown;
    }
}
