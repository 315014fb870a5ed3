/*
 * Returns an identifier for the device. It reads a Settings.Secure value through the application's
 * content resolver. When that value is null, it logs a warning and falls back to a UUID kept in
 * private SharedPreferences, creating and storing a random one on first use. Setting names, log
 * text and preference keys come from decodeString, which runs CharTransform.transform under
 * CharTransform.lock and then XOR-folds the output. The static flowState and flowCounter are
 * rewritten on almost every call, and their parity picks branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.UUID;

public final class DeviceIdentifier
{
    // Control-flow counters; an odd or even step decides which branch runs.
    private static int flowState = 1;
    private static int flowCounter;

    /**
     * Passed to CharTransform.transform, and multiplied by the character offset in the XOR step of
     * decodeString.
     */
    private static long configK = 5892272446960127385L;

    /**
     * Returns the UUID stored in private preferences when it is non-empty; otherwise it generates
     * a new random UUID, stores it and returns it.
     */
    private static String loadOrCreateUuid(Context applicationContext) {
        int step = flowState + 109;
        flowCounter = step % 128;
        boolean oddStep = step % 2 != 0;
        String prefsFileName;
        SharedPreferences sharedPreferences;
        String deviceUuid;
        // Both branches open the same preferences file; they differ only in the index expression
        // passed to decodeString for the lookup key.
        if (!oddStep) {
            prefsFileName = decodeString("", TextUtils.getOffsetAfter("", 0) + 1).intern();

            sharedPreferences = applicationContext.
                    getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

            deviceUuid = sharedPreferences.
                    getString(decodeString("", 1 - TextUtils.getTrimmedLength("")).intern(), null);

            if (!TextUtils.isEmpty(deviceUuid)) {
                flowCounter = (flowState + 5) % 128;

                return deviceUuid;
            }
        } else {
            prefsFileName = decodeString("", TextUtils.getOffsetAfter("", 0) + 1).intern();

            sharedPreferences = applicationContext.
                    getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

            deviceUuid = sharedPreferences.
                    getString(decodeString("", 0 - TextUtils.getTrimmedLength("")).intern(),
                            null);

            if (!TextUtils.isEmpty(deviceUuid)) {
                flowCounter = (flowState + 5) % 128;

                return deviceUuid;
            }
        }

        // Reached only when no non-empty UUID was found, so a fresh one replaces a missing or
        // empty entry.
        flowState = (flowCounter + 37) % 128;

        deviceUuid = UUID.randomUUID().toString();

        // commit writes synchronously, so a later call reads back this same UUID; its boolean
        // result is ignored.
        sharedPreferences.edit()
                .putString(decodeString("", 1 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(),
                        deviceUuid)
                .commit();

        flowCounter = (flowState + 5) % 128;

        return deviceUuid;
    }

    public static String getDeviceId(Context applicationContext) {
        ContentResolver contentResolver = applicationContext.getApplicationContext().getContentResolver();

        String androidId = Settings.Secure.getString(contentResolver, decodeString("", 1 - Color.argb(0, 0, 0, 0)).intern());

        // Only null triggers the fallback; an empty setting value is returned unchanged.
        if (androidId == null) {
            flowState = (flowCounter + 7) % 128;

            reportEvent(decodeString("", 1 - Color.red(0)).intern(),
                    decodeString("", 1 - Color.alpha(0)).intern());

            androidId = loadOrCreateUuid(applicationContext);
        }

        int step = flowCounter + 59;
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 25 / 0;
        }

        return androidId;
    }

    /**
     * Forwards the tag and message to DebugLog.logMessage, updating the counters before and after.
     */
    public static void trackEvent(String tag, String message) {
        flowState = (flowCounter + 57) % 128;

        DebugLog.logMessage(tag, message);

        int step = flowState + 87;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Decodes an encoded string; the first four decoded chars are a header and are skipped.
    private static String decodeString(String pattern, int index) {
        // A null pattern reaches CharTransform.transform as a null array.
        char[] chars = pattern != null ? pattern.toCharArray() : null;

        // The lock serializes use of CharTransform's shared position fields across threads.
        synchronized (CharTransform.lock) {
            char[] decoded = CharTransform.transform(configK, chars, index);

            CharTransform.position = 4;

            while (true) {
                int current = CharTransform.position;
                if (current >= decoded.length) {
                    return new String(decoded, 4, decoded.length - 4);
                }

                CharTransform.relativePosition = current - 4;

                // For example, at position 6 the char is XORed with decoded[2] and with 2 times
                // configK, and the cast keeps only the low 16 bits.
                decoded[current] = (char) (decoded[current] ^ decoded[current % 4] ^ CharTransform.relativePosition * configK);

                CharTransform.position++;
            }
        }
    }

    /**
     * Forwards to DebugLog.logWarning; getDeviceId calls it before falling back to the stored
     * UUID.
     */
    private static void reportEvent(String tag, String message) {
        int step = flowState + 11;
        flowCounter = step % 128;
        boolean trap = step % 2 != 0;

        DebugLog.logWarning(tag, message);

        if (trap) {
            int unreachable = 16 / 0;
        }
    }
}
