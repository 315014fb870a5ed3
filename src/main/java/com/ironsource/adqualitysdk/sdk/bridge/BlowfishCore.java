/*
 * Computes one 64-bit block of a Blowfish-style cipher: the two 32-bit halves go through the round
 * loop and a final whitening step, and the two result words are written to out[0] and out[1].
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BlowfishCore {
    private static void reverseArray(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int swap = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = swap;
        }
    }

    // Feistel rounds of one 64-bit block; decryption runs with the subkey array reversed.
    public static void processBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            reverseArray(subkeys);
        }
        int round = 0;
        while (round < rounds) {
            // The loop uses subkeys 0 to rounds-1 and the output step uses the last two. Each
            // round splits the mixed half into four bytes, each indexing its own S-box, so every
            // box needs 256 entries. The in-place reversal changes the caller's array until it is
            // reversed back.
            int mixed = left ^ subkeys[round];
            int sum = sBoxes[0][mixed >>> 24] + sBoxes[1][mixed >>> 16 & 0xff];
            left = right ^ (sBoxes[2][mixed >>> 8 & 0xff] ^ sum) + sBoxes[3][mixed & 0xff];
            round++;
            right = mixed;
        }
        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverseArray(subkeys);
        }
        out[0] = outLeft;
        out[1] = outRight;
    }
}
