/*
 * Process-wide static settings: the app context, cache directory, debug and log flags, an
 * initialized marker, and a lazily built bRg config. No field is volatile and no method is
 * synchronized, so writers and readers on different threads share values without any ordering.
 */
package sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.rRK.Io.bRg;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class SdkConfig {
    private static Context appContext;
    private static String cacheDirPath;
    public static boolean debugEnabled = false;
    private static int logLevel = 1;
    private static bRg config;
    private static boolean initialized;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Stores both values as given; a null or empty cacheDir leaves getCacheDir to derive a default
     * later.
     */
    public static void init(Context context, String cacheDir) {

        appContext = context;
        cacheDirPath = cacheDir;
    }

    public static void setConfig(bRg config) {
        SdkConfig.config = config;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Builds the config only when none has been set, passing three 10000 ms durations to a builder
     * named "v_config"; a config from setConfig is returned as is.
     */
    public static bRg getOrCreateConfig() {
        if (config == null) {
            bRg.Io builder = new bRg.Io("v_config");
            TimeUnit unit = TimeUnit.MILLISECONDS;
            config = builder.Io(10000L, unit).rRK(10000L, unit).kf(10000L, unit).Io();
        }

        return config;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getCacheDir() {
        // With no path set it uses a "ttad_dir" folder under the app files directory. If init has
        // not supplied a context, the error is swallowed and the current null or empty path is
        // returned.
        if (TextUtils.isEmpty(cacheDirPath)) {
            try {
                File dir = new File(getAppContext().getFilesDir(), "ttad_dir");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The derived path is cached, so later calls skip the filesystem.
                cacheDirPath = dir.getAbsolutePath();
            } catch (Throwable e) {
            }
        }

        return cacheDirPath;
    }
}
