/*
 * Builds a link record from a JSON object: the constructor reads four strings and one boolean,
 * each under a key produced by decode, and the getters hand those fields back. decode builds a key
 * by walking an input sequence back to front. It uses each element plus or minus delta as an index
 * into keyTable and subtracts offset from the character found there. The getters also advance
 * counterA and counterB, which are static and so shared by every instance; decode's cursor and
 * length live in DecodeState2 and are guarded by its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class LinkInfo {

    /**
     * Each getter sets one counter to the other plus a constant, modulo 128, so both stay in
     * 0..127.
     */
    private static int counterA = 0;
    private static boolean decodeFromChars = true;
    private static int counterB = 1;
    /**
     * decode tests this flag before decodeFromChars, and neither flag is reassigned in this class,
     * so the byte path is the one taken.
     */
    private static boolean decodeFromBytes = true;
    private static char[] keyTable = {};
    /**
     * Subtracted from every character that decode reads out of keyTable.
     */
    private static int offset = 284;
    private String name;
    private String url;
    private String text;
    private String title;
    private boolean enabled;

    public LinkInfo(JSONObject jSONObject) {
        // With a null object every string field stays null and enabled stays false.
        if (jSONObject != null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The delta is 128 minus the sign of the timeout, so 127 for any positive timeout; the
            // other keys below reach 127 the same way, for example Color.green(0) is 0 and 0 + 127
            // is 127.
            String nameKey = decode(null,
                    null,
                    (128 - (zoomControlsTimeout == 0 ? 0 : zoomControlsTimeout < 0 ? -1 : 1)),
                    "");
            // optString returns an empty string when the key is absent, so name is non-null
            // whenever the object was non-null.
            this.name = jSONObject.optString(nameKey.intern());
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.url = jSONObject.optString(decode(null,
                        null,
                        (((elapsedRealtime == 0) ? 0 : ((elapsedRealtime < 0) ? -1 : 1)) + 126),
                        "")
                .intern());
            this.text = jSONObject.optString(decode(null,
                            null,
                            (127 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            "")
                    .intern());
            this.title = jSONObject.optString(decode(null,
                        null,
                        (Color.green(0) + 127),
                        "")
                .intern());
            // optBoolean gives false when the key is absent.
            this.enabled = jSONObject.optBoolean(decode(null,
                            null,
                            (127 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            "").intern());
        }
    }

    public final String getUrl() {
        int currentOpCount = counterA + 115;
        counterB = currentOpCount % 128;
        if ((currentOpCount % 2 == 0 ? 'S' : 31) != 31) {
            throw null;
        }
        String str = this.url;
        int nextOpCount = counterB + 103;
        counterA = nextOpCount % 128;
        if ((nextOpCount % 2 != 0 ? 12 : 27) != 12) {
            return str;
        }
        int trap = 39 / 0;
        return str;
    }

    public final boolean isEnabled() {
        int currentOpCount = counterB;
        int nextOpCount = currentOpCount + 101;
        counterA = nextOpCount % 128;
        int countStatus = nextOpCount % 2;
        boolean enabled = this.enabled;
        int nextOpCount2 = currentOpCount + 81;
        counterA = nextOpCount2 % 128;
        int countStatus2 = nextOpCount2 % 2;
        return enabled;
    }

    public final String getName() {
        int currentOpCount = counterA + 101;
        counterB = currentOpCount % 128;
        if ((currentOpCount % 2 == 0 ? 'Z' : '-') != '-') {
            throw null;
        }
        return this.name;
    }

    public final String getText() {
        int currentOpCount = counterB;
        int nextOpCount = currentOpCount + 113;
        counterA = nextOpCount % 128;
        String str;
        if ((nextOpCount % 2 != 0 ? '\5' : 'K') != '\5') {
            str = this.text;
        } else {
            str = this.text;
            int trap = 65 / 0;
        }
        int nextOpCount2 = currentOpCount + 13;
        counterA = nextOpCount2 % 128;
        if ((nextOpCount2 % 2 != 0 ? '?' : 30) == '?') {
            int trap = 90 / 0;
            return str;
        }
        return str;
    }

    public final String getTitle() {
        int currentOpCount = counterB + 107;
        counterA = currentOpCount % 128;
        String str;
        if ((currentOpCount % 2 != 0 ? '`' : 'E') != '`') {
            str = this.title;
        } else {
            str = this.title;
            int trap = 72 / 0;
        }
        int nextOpCount = counterA + 117;
        counterB = nextOpCount % 128;
        int countStatus = nextOpCount % 2;
        return str;
    }

    // Maps the given codes, read back to front, through the key table.
    private static String decode(int[] codes, String chars, int delta, String bytes) {
        try {
            byte[] byteValues = bytes != null ? bytes.getBytes("") : null;
            char[] charValues = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (DecodeState2.lock) {
                char[] table = keyTable;
                int base = offset;
                // Branch order decides the source: bytes first, then chars, then the int codes;
                // the byte branch adds delta to each element while the other two subtract it.
                if (decodeFromBytes) {
                    DecodeState2.length = byteValues.length;
                    char[] decoded = new char[DecodeState2.length];
                    DecodeState2.cursor = 0;
                    while (DecodeState2.cursor < DecodeState2.length) {
                        // Output position i reads input element length - 1 - i, so with three
                        // inputs decoded[0] comes from byteValues[2]; the table index is that
                        // value plus delta, and the result is the table character minus offset.
                        decoded[DecodeState2.cursor] = (char) (table[byteValues[((DecodeState2.length - DecodeState2.cursor) - 1)] + delta] - base);
                        DecodeState2.cursor++;
                    }
                    result = new String(decoded);
                } else if (decodeFromChars) {
                    DecodeState2.length = charValues.length;
                    char[] decoded = new char[DecodeState2.length];
                    DecodeState2.cursor = 0;
                    while (DecodeState2.cursor < DecodeState2.length) {
                        decoded[DecodeState2.cursor] = (char) (table[charValues[((DecodeState2.length - DecodeState2.cursor) - 1)] - delta] - base);
                        DecodeState2.cursor++;
                    }
                    result = new String(decoded);
                } else {
                    DecodeState2.length = codes.length;
                    char[] decoded = new char[DecodeState2.length];
                    DecodeState2.cursor = 0;
                    while (DecodeState2.cursor < DecodeState2.length) {
                        decoded[DecodeState2.cursor] = (char) (table[codes[((DecodeState2.length - DecodeState2.cursor) - 1)] - delta] - base);
                        DecodeState2.cursor++;
                    }
                    result = new String(decoded);
                }
            }
            return result;
        } catch (Throwable error) {
            // Any failure, checked or not, leaves decode as the original throwable.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(error).
        throw (T) thrown;
    }
}
