/*
 * Provides a BaseAdapter with a label decoded from four fixed ints, an empty registry map and a
 * null class lookup. getLabel passes the ints to decryptString, which clones keyTable under
 * BlockCipher.lock, zeroes the shared BlockCipher.index and lets decrypt push each pair of ints
 * through sixteen Feistel rounds keyed by the clone. The static counter and state fields are
 * advanced modulo 128 by each call and are shared by all instances. isEnabled derives its answer
 * from the parity of that step.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class BlockNameProvider extends BaseAdapter {

    private static int counter = 1;
    private static int state;
    /**
     * Eighteen keys, a different set from BlockLabelProvider's: entries 0 to 15 feed the rounds in
     * order, and 16 and 17 are XORed into the halves after them.
     */
    private static int[] keyTable = {554415145, 380581035, -529999148, 519567114, -701523587, 578655334,
            344990446, 2060924595, 1299535312, 1336978532, 474072603, -1115804175, 1735404999, 2032682265,
            716642323, -1315559634, -377591776, 1334277604};

    public BlockNameProvider(String rawUrl) {
        super(rawUrl);
    }

    @Override
    public final boolean isReady() {
        int current = counter;
        int next = current + 75;
        state = next % 128;
        int step = current + 27;
        state = step % 128;
        if ((step % 2 != 0 ? 81 : 86) == 81) {
            throw null;
        }
        return true;
    }

    @Override
    public final boolean isEnabled() {
        int next = state + 119;
        int current = next % 128;
        counter = current;
        // Returns true when state + 119 is odd. For example, with state 0, next is 119 and the
        // result is true.
        boolean enabled = (next % 2 == 0 ? 0 : 1) == 1;
        current += 11;
        state = current % 128;
        if ((current % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return enabled;
    }

    @Override
    public final String getLabel() {
        int next = counter + 61;
        state = next % 128;
        String label;
        // An even sum selects this branch. Here any getWindowTouchSlop() below 256 shifts to 0,
        // giving length 7 of the eight decoded chars.
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            label = decryptString(new int[]{-1035391773, 699769641, 1895672182, -180539469}, 7 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        } else {
            label = decryptString(new int[]{-1035391773, 699769641, 1895672182, -180539469}, ViewConfiguration.getWindowTouchSlop() * 86 + 51).intern();
        }
        return label;
    }

    @Override
    final Map<String, BridgeHandler> getRegistry() {
        HashMap<String, BridgeHandler> registry = new HashMap();
        int next = counter + 91;
        state = next % 128;
        return registry;
    }

    @Override
    final Class resolveClass(String className) {
        int current = counter;
        int next = current + 39;
        state = next % 128;
        int step = current + 21;
        state = step % 128;
        return null;
    }

    // Decodes an obfuscated string with the shared block cipher state, keyed by keyTable.
    private static String decryptString(int[] encrypted, int length) {
        // The lock is needed because the cursor and both halves live in static BlockCipher fields
        // shared by every decode.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[(encrypted.length << 1)];
            int[] keys = (int[]) keyTable.clone();
            BlockCipher.index = 0;
            return decrypt(encrypted, length, block, output, keys);
        }
    }

    private static String decrypt(int[] encrypted, int length, char[] block, char[] output, int[] keys) {
        // Each pass reads encrypted[index] and encrypted[index + 1] as one 64-bit block, so an
        // odd-length input overruns the array.
        while (BlockCipher.index < encrypted.length) {
            block[0] = (char) (encrypted[BlockCipher.index] >> 16);
            block[1] = (char) encrypted[BlockCipher.index];
            block[2] = (char) (encrypted[BlockCipher.index + 1] >> 16);
            block[3] = (char) encrypted[BlockCipher.index + 1];
            BlockCipher.left = (block[0] << 16) + block[1];
            BlockCipher.right = (block[2] << 16) + block[3];
            // Keys are expanded before the rounds and again after the block, so each block sees
            // the key array as the previous block left it.
            BlockCipher.expandKeys(keys);
            for (int i = 0; i < 16; ++i) {
                BlockCipher.left ^= keys[i];
                BlockCipher.right ^= BlockCipher.mix(BlockCipher.left);
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
            }
            int temp = BlockCipher.left;
            BlockCipher.left = BlockCipher.right;
            BlockCipher.right = temp;
            BlockCipher.right ^= keys[16];
            BlockCipher.left ^= keys[17];
            block[0] = (char) (BlockCipher.left >>> 16);
            block[1] = (char) BlockCipher.left;
            block[2] = (char) (BlockCipher.right >>> 16);
            block[3] = (char) BlockCipher.right;
            BlockCipher.expandKeys(keys);
            output[BlockCipher.index << 1] = block[0];
            output[(BlockCipher.index << 1) + 1] = block[1];
            output[(BlockCipher.index << 1) + 2] = block[2];
            output[(BlockCipher.index << 1) + 3] = block[3];
            BlockCipher.index += 2;
        }
        // length may be less than the decoded char count, which trims trailing chars, but it must
        // not exceed that count.
        return new String(output, 0, length);
    }
}
