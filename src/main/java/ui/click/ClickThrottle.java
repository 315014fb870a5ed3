/*
 * Reports a click as fast when it comes within 500 ms of the previous call; every call updates the
 * shared timestamp.
 */
package ui.click;

/**
 * 防止重复点击
 */

public abstract class ClickThrottle {

    private static long lastClickTime;

    private static int minIntervalMillis = 500;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= minIntervalMillis) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
