package app.sdk.util;

import java.util.Date;

public abstract class TimeUtils {

    /**
     * Current Unix time in whole seconds, with milliseconds truncated.
     */
    public static long currentTimeSeconds() {
        return new Date().getTime() / 1000;
    }
}
