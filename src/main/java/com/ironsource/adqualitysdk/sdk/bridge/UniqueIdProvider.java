/*
 * Builds an identifier once per instance from a decoded prefix followed by a random UUID with a
 * decoded substring removed. getSessionId returns the string stored under a decoded key in the
 * inherited JSON, falling back to that generated identifier. decode XORs each table entry with the
 * product of cipherKey and the position and with a given char, under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.UUID;

public final class UniqueIdProvider extends JsonStorageBase {
    private static int flowCounter = 1;
    private static char[] cipherTable = {};
    private static int flowState = 0;
    private static long cipherKey = 1358432718496313125L;
    /**
     * Set once in the constructor and used only as the fallback for getSessionId.
     */
    private final String generatedId;

    public UniqueIdProvider(SessionConfig sessionConfig) {
        StringBuilder sb = new StringBuilder();
        sb.append(decode(
                (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 1 - (Process.myTid() >> 22), View.getDefaultSize(0, 0))
                .intern());
        // String.replace removes every occurrence of the decoded text from the UUID string.
        sb.append(UUID.randomUUID().toString().replace(decode(
                (char) (Process.getGidForName("") + 20531), 1 - TextUtils.getCapsMode("", 0, 0),
                Color.red(0) + 1).intern(),
                ""));
        this.generatedId = sb.toString();
        // The identifier is finished before the config is stored, so generatedId is already set
        // when later lookups fall back to it.
        setConfig(sessionConfig);
    }

    // Decodes an obfuscated string by XOR-ing the cipher table with a running key and the given char.
    private static String decode(char c, int length, int start) {
        synchronized (DecodeLock.lock) {
            char[] table = UniqueIdProvider.cipherTable;
            char[] result = new char[length];
            // DecodeLock.index is static and shared, which is why the whole loop runs while
            // holding DecodeLock.lock.
            DecodeLock.index = 0;
            while (DecodeLock.index < length) {
                // At index 0 the key product is 0, so the first char is just table[start] ^ c; the
                // long result is truncated to its low 16 bits by the char cast.
                result[DecodeLock.index] = (char) ((int) (table[start + DecodeLock.index] ^ (cipherKey * ((long) DecodeLock.index)) ^ c));
                DecodeLock.index++;
            }
            return new String(result);
        }
    }

    public final String getSessionId() {
        // With flowState 0, n is 119, which is odd, so the first branch runs; either branch
        // returns generatedId when the key is absent from the JSON.
        int n = flowState + 119;
        flowCounter = n % 128;
        String sessionId;
        if (n % 2 != 0) {
            sessionId = getJson().optString(decode(
                    (char) (57737 - Color.alpha(0)), 3 - (Process.myTid() >> 22), 1 - TextUtils.indexOf("", '0')).intern(),
                    this.generatedId);
        } else {
            // Java masks the shift count of 66 to 2 for an int.
            sessionId = getJson().optString(decode((char) (Color.alpha(1) + 57737), 3 >>> (Process.myTid() >> 66), 0 % TextUtils.indexOf("", ' ')).intern(), this.generatedId);
        }
        return sessionId;
    }
}
