/*
 * Provides a BaseAdapter whose label is decoded at call time from four fixed ints, with an empty
 * registry map and a null class lookup. getLabel hands the ints to decryptString, which copies
 * keyTable under BlockCipher.lock, resets the shared BlockCipher.index and lets decrypt run each
 * pair of ints through sixteen Feistel rounds. The static index and state fields are stepped
 * modulo 128 on each call and are shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class BlockLabelProvider extends BaseAdapter {

    private static int index = 1;
    /**
     * Eighteen keys: entries 0 to 15 are XORed in one per round, and 16 and 17 are XORed into the
     * halves after the rounds. decryptString works on a clone, so every call starts from these
     * values.
     */
    private static int[] keyTable = {240234985, -855259080, 615528774, 1673869307, -406342794, 1754253557,
            1557852388, -1822610560, -1489640659, 1675388198, -495372956, -1345092973, -1074537952, -944726494,
            -861333130, -1604528969, -1990192965, 1424225502};

    public BlockLabelProvider(String rawUrl) {
        super(rawUrl);
    }

    private static int state;

    @Override
    public final boolean isEnabled() {
        int next = state + 11;
        int current = index = next % 128;
        int step = current + 83;
        state = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        return true;
    }

    @Override
    public final String getLabel() {
        int next = index + 123;
        state = next % 128;
        // The four ints decode to eight chars. With the platform's default scroll bar fade
        // duration of 250 ms, the shift yields 0, so length is 7 and the eighth decoded char is
        // dropped.
        String label = decryptString(new int[]{-948823836, 696497343, -1867747615, 178018594}, 7 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
        int after = state + 111;
        index = after % 128;
        return label;
    }

    @Override
    final Map<String, BridgeHandler> getRegistry() {
        HashMap<String, BridgeHandler> registry = new HashMap();
        int next = state + 37;
        index = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        return registry;
    }

    @Override
    final Class resolveClass(String className) {
        int next = index + 77;
        int current = next % 128;
        state = current;
        if ((next % 2 != 0 ? 67 : 61) == 67) {
            throw null;
        }
        current += 51;
        index = current % 128;
        return null;
    }

    // Decodes an obfuscated string with the shared block cipher state, keyed by keyTable.
    private static String decryptString(int[] encrypted, int length) {
        // BlockCipher.index, left and right are static, so the lock keeps concurrent decodes from
        // overwriting each other's cursor and halves.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[(encrypted.length << 1)];
            int[] keys = (int[]) keyTable.clone();
            BlockCipher.index = 0;
            return decrypt(encrypted, length, block, output, keys);
        }
    }

    private static String decrypt(int[] encrypted, int length, char[] block, char[] output, int[] keys) {
        // Each pass consumes two ints, so the input length must be even or encrypted[index + 1]
        // runs past the end.
        while (BlockCipher.index < encrypted.length) {
            block[0] = (char) (encrypted[BlockCipher.index] >> 16);
            block[1] = (char) encrypted[BlockCipher.index];
            block[2] = (char) (encrypted[BlockCipher.index + 1] >> 16);
            block[3] = (char) encrypted[BlockCipher.index + 1];
            BlockCipher.left = (block[0] << 16) + block[1];
            BlockCipher.right = (block[2] << 16) + block[3];
            BlockCipher.expandKeys(keys);
            for (int i = 0; i < 16; ++i) {
                BlockCipher.left ^= keys[i];
                BlockCipher.right ^= BlockCipher.mix(BlockCipher.left);
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
            }
            // Swapping back cancels the swap made by the last round before keys 16 and 17 are
            // applied.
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
            // Two chars per int: the block starting at index 2 fills output slots 4 to 7.
            output[BlockCipher.index << 1] = block[0];
            output[(BlockCipher.index << 1) + 1] = block[1];
            output[(BlockCipher.index << 1) + 2] = block[2];
            output[(BlockCipher.index << 1) + 3] = block[3];
            BlockCipher.index += 2;
        }
        return new String(output, 0, length);
    }
}
