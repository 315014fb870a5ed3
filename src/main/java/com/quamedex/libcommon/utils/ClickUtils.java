/*
 * Throttles repeated actions with static state shared by every caller in the process: the last
 * accepted time, the last key and a one-second default interval.
 */
package com.quamedex.libcommon.utils;

public abstract class ClickUtils {

    private static long lastTime;
    private static int lastKey = -1;
    private static long intervalMillis = 1000;

    public static boolean isThrottled() {
        return isRepeatedCall(-1, intervalMillis);
    }

    public static boolean isFastClick() {
        return isThrottled();
    }

    /**
     * Returns true only when the same key as the last accepted call comes back within
     * intervalMillis. A refused call does not refresh lastTime, so with a 1000 ms interval, calls
     * at 0, 500 and 1000 ms give false, true, false. A different key is always accepted and
     * becomes the new lastKey.
     */
    public static boolean isRepeatedCall(final int key, final long intervalMillis) {
        boolean flag = true;

        long curTime = System.currentTimeMillis();
        long timeInterval = curTime - lastTime;

        if (0 < timeInterval
                && lastKey == key
                && 0 < lastTime
                && timeInterval < intervalMillis) {
            flag = true;
        } else {
            lastTime = curTime;
            lastKey = key;
            flag = false;
        }
        return flag;
    }

}
