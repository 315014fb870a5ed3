/*
 * Pairs a prefix string with a count; instances come only from create, which returns null unless
 * ServiceLocator reports availability. toString joins the prefix, a separator produced by decode
 * and the count. decode XORs its data with a keystream drawn from four state slots and four carry
 * slots seeded by two strings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public final class TokenValue {

    private static int counterC = 1;
    private static int stateC = 0;
    private static long mask = -4493943031933867461L;
    private static int maskB = 0;
    private static char maskChar = 0;
    private String prefix;
    private int count;

    private TokenValue(String prefix, int count) {
        this.prefix = prefix;
        this.count = count;
    }

    /**
     * Callers must handle a null result when the service locator is unavailable.
     */
    public static TokenValue create(String prefix, int count) {
        int next = counterC + 1;
        stateC = next % 128;
        if ((next % 2 != 0 ? 'V' : '-') == 'V') {
            ServiceLocator.getInstance().isAvailable();
            throw null;
        }
        if (ServiceLocator.getInstance().isAvailable()) {
            TokenValue token = new TokenValue(prefix, count);
            int after = stateC + 115;
            counterC = after % 128;
            if ((after % 2 != 0 ? '\'' : 1) != '\'') {
                throw null;
            }
            return token;
        }
        return null;
    }

    @Override
    public final String toString() {
        // StringBuilder writes a null prefix as the text null.
        String text = new StringBuilder().append(prefix)
                .append(decode((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 12957), "",
                        "", View.resolveSizeAndState(0, 0, 0) - 367856909, "").intern())
                .append(count).toString();
        int next = counterC + 31;
        stateC = next % 128;
        int parity = next % 2;
        return text;
    }

    public final int getCount() {
        int next = counterC + 111;
        int state = stateC = next % 128;
        int parity = next % 2;
        int count = this.count;
        int after = state + 101;
        counterC = after % 128;
        int parity2 = after % 2;
        return count;
    }

    // Decodes the data with a keystream generated from the two seed strings.
    private static String decode(char seed, String carrySource, String stateSource, int adjust, String data) {
        char[] input = data != null ? data.toCharArray() : null;
        char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
        char[] carryChars = carrySource != null ? carrySource.toCharArray() : null;
        synchronized (DecodeStateB.lock) {
            // Cloning keeps the seed arrays unchanged; both need at least four characters, since
            // slots 0 to 3 are read.
            char[] state = stateChars.clone();
            char[] carry = carryChars.clone();
            state[0] = (char) (seed ^ state[0]);
            carry[2] += (char) adjust;
            int length = input.length;
            char[] output = new char[length];
            DecodeStateB.index = 0;
            while (true) {
                int index = DecodeStateB.index;
                if (index >= length) {
                    return new String(output);
                }
                // Step i reads state slot i mod 4 and carry slot (i + 2) mod 4 and writes slot (i
                // + 3) mod 4, so step 0 reads state[0] and carry[2] and writes slot 3.
                int carryIndex = (index + 2) % 4;
                int nextIndex = (index + 3) % 4;
                // At most 65535 * 32718 = 2,144,174,130, and adding a carry of at most 65535 still
                // stays under the int limit of 2,147,483,647.
                int product = state[index % 4] * 32718;
                char carried = carry[carryIndex];
                char value = (char) ((product + carried) % 65535);
                DecodeStateB.last = value;
                // The new carry uses the old state in the written slot, which is why it is
                // computed before that slot is overwritten.
                carry[nextIndex] = (char) ((state[nextIndex] * 32718 + carried) / 65535);
                state[nextIndex] = value;
                int position = DecodeStateB.index;
                // The XOR chain widens to long because of mask, and the char cast keeps only its
                // low 16 bits.
                output[position] = (char) (value ^ input[position] ^ mask ^ maskB ^ maskChar);
                DecodeStateB.index = position + 1;
            }
        }
    }
}
