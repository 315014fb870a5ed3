/*
 * When an activity is destroyed, this task checks whether the owning reporter has a revenue report
 * flagged. If it does, the task sends a decoded message through the reporter's callback and then
 * clears the flag. The message text comes from decryptRotated, which shifts each input char and
 * can then rotate and reverse the result, all under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

final class DestroyTask extends BaseTask {
    private static int offset = 91;
    private static int counter = 1;
    private static int lastCounter = 0;
    private ActivityListener owner;

    DestroyTask(ActivityListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() throws Exception {
        // Runs only while revenueReported is true.
        if (this.owner.reporter.revenueReported) {
            counter = (lastCounter + 109) % 128;
            int i = (lastCounter + 109) % 2;
            this.owner.reporter.callback.notifyListener(decryptRotated(23 - (byte) KeyEvent.getModifierMetaStateMask(), false, 193 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3, "").intern());
            // The flag is reset after the callback, so if notifyListener throws, the flag stays
            // set and the next destroy tries again.
            this.owner.reporter.revenueReported = false;
        }
        // This update runs whether or not the flag was set, and both counters stay in 0..127.
        lastCounter = (counter + 93) % 128;
        int i1 = (counter + 93) % 2;
    }

    // Decodes a string by shifting each char, then optionally rotating and reversing it.
    private static String decryptRotated(int len, boolean rev, int offset0, int rotate, String data) {
        char[] inData = data != null ? data.toCharArray() : null;
        // Every decode writes to the static DecodeBuffer fields, so the lock keeps concurrent
        // calls from corrupting each other's index.
        synchronized (DecodeBuffer.lock) {
            char[] out = new char[len];
            DecodeBuffer.index = 0;
            // Reads exactly len chars, so data must be non-null and at least len long.
            while (DecodeBuffer.index < len) {
                DecodeBuffer.current = inData[DecodeBuffer.index];
                // Each output char is input + offset0 - offset, with char arithmetic wrapping
                // modulo 65536. For example, 97 with offset0 193 and offset 91 gives 199.
                out[DecodeBuffer.index] = (char) (DecodeBuffer.current + offset0);
                out[DecodeBuffer.index] -= offset;
                DecodeBuffer.index++;
            }
            // Rotates left by rotate, so the first rotate chars move to the end: with len 5 and
            // rotate 2, abcde becomes cdeab. rotate must not exceed len.
            if (rotate > 0) {
                DecodeBuffer.shift = rotate;
                char[] tmp = new char[len];
                System.arraycopy(out, 0, tmp, 0, len);
                System.arraycopy(tmp, 0, out, len - DecodeBuffer.shift, DecodeBuffer.shift);
                System.arraycopy(tmp, DecodeBuffer.shift, out, 0, len - DecodeBuffer.shift);
            }
            // Reversal is applied after any rotation.
            if (rev) {
                char[] tmp = new char[len];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < len) {
                    tmp[DecodeBuffer.index] = out[(len - DecodeBuffer.index) - 1];
                    DecodeBuffer.index++;
                }
                out = tmp;
            }
            return new String(out);
        }
    }
}
