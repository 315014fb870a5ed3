// Stand-in for AntiFakerAndroidChecker (com.snail.antifake.jni, names as minified), which no registry here serves.
package com.snail.antifake.jni;

import android.content.Context;

/** Emulator detection. The library's native probe is not in this build, so it never reports an emulator. */
public final class EmulatorDetectUtil {

    private EmulatorDetectUtil() {
    }

    /** Whether the app runs in an emulator (≈ isEmulator). */
    public static boolean a(Context context) {
        return false;
    }
}
