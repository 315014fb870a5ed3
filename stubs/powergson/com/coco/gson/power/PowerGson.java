// Stand-in for PowerGson (com.coco.gson.power, a GsonFactory fork), which no registry here serves.
package com.coco.gson.power;

/**
 * Holds the app-wide callback for JSON values of the wrong type. The app registers it once; the
 * code that builds the app's lenient Gson reads it from here to report what it skipped.
 */
public final class PowerGson {

    private static volatile JsonParseExceptionCallback jsonParseExceptionCallback;

    private PowerGson() {
    }

    public static void setJsonParseExceptionCallback(JsonParseExceptionCallback callback) {
        jsonParseExceptionCallback = callback;
    }

    /** The registered callback, or null if none was set. */
    public static JsonParseExceptionCallback getJsonParseExceptionCallback() {
        return jsonParseExceptionCallback;
    }
}
