/*
 * Decides whether sending a given number of bits fits a bit-rate budget checked over 100 ms
 * windows, carrying unused budget forward. The setter derives the per-window cap. Each
 * allowTransmit call rolls an expired window, then compares the request with both the time left
 * and the cap plus carry-over.
 */
package com.volcengine.vegame.common.sdkreporter.ratelimit;

import com.volcengine.vegame.common.sdkreporter.LogUtils;

/**
 * 流量控制器
 */
public final class BitRateLimiter {
    public float megabitsPerSecond;
    public long windowDuration;
    public long lastLoggedDelta;
    public long accumulatedBits;
    public long transmittedBits;
    public long windowStart;
    public long maxBitsPerWindow;

    public BitRateLimiter() {
        setMegabitsPerSecond(32f);
    }

    public void setMegabitsPerSecond(float megabitsPerSecond) {
        // Rates below 0.001 truncate to zero and are ignored, so the previous setting is kept.
        if ((int) (megabitsPerSecond * 1000f) <= 0) return;
        this.megabitsPerSecond = megabitsPerSecond;
        this.windowDuration = 100L;
        // At the default 32: 0.1 * 32 * 1024 * 8 = 26214.4, truncated to 26214 bits per window.
        maxBitsPerWindow = (int) ((windowDuration / 1000f) * (megabitsPerSecond * 1024f * 8));
    }

    public boolean allowTransmit(long totalBits) {
        long now = System.currentTimeMillis();
        if (windowStart == 0) windowStart = now;
        long elapsed = now - windowStart;

        if (elapsed > windowDuration) {
            LogUtils.a("BitRateLimitStrategy", String.format("reset everything: the delta time is %d, the already transmitted size is %d bits", elapsed, transmittedBits));
            windowStart = now;
            elapsed = 0;
            accumulatedBits += maxBitsPerWindow - transmittedBits;
            transmittedBits = 0;
        }

        // Budget for the rest of the window, plus bits already sent. For example, 40 ms into a
        // window at 32 gives 0.06 * 262144 = 15728 bits.
        long maxAllowed = (long) ((windowDuration - elapsed) / 1000f * megabitsPerSecond * 1024f * 8f) + transmittedBits;
        boolean allowed = totalBits + transmittedBits <= Math.min(maxAllowed, maxBitsPerWindow + accumulatedBits);
        if (elapsed != lastLoggedDelta) {
            LogUtils.a("BitRateLimitStrategy", String.format("is less tran %b; the delta time is %d, the excepted total size is (%d + %d) bits; the under size is %d bits; the accumulate size is %d bits, the max size in monitor duration is %d bits...", allowed, elapsed, transmittedBits, totalBits, maxAllowed, accumulatedBits, maxBitsPerWindow));
            lastLoggedDelta = elapsed;
        }
        return allowed;
    }
}
