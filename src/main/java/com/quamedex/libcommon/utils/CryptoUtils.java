/*
 * Implements the RC4 stream cipher for strings. createKeyBox builds the permutation from the key,
 * rc4Crypt XORs the input with the keystream, and the hex helpers convert between bytes and
 * two-digit lowercase hex text. Because RC4 is symmetric and the box is rebuilt on each call,
 * encryptToHex and decrypt undo each other for the same key. Strings are converted to bytes with
 * the platform default charset.
 */
package com.quamedex.libcommon.utils;

public abstract class CryptoUtils {
    /**
     * Reads two characters per byte, so a trailing odd character is ignored; a non-hex character
     * makes Byte.decode throw NumberFormatException, which decrypt turns into null.
     */
    private static byte[] hexStringToBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        byte[] hex = hexString.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = combineHexNibbles(hex[i * 2], hex[i * 2 + 1]);
        }
        return bytes;
    }

    /**
     * A new key box on every call restarts the keystream, so encrypting and decrypting with one
     * key use identical streams.
     */
    private static byte[] rc4Crypt(byte[] input, String key) {
        byte[] s = createKeyBox(key);
        byte[] output = new byte[input.length];
        int index = 0;
        int sameIndex = 0;
        for (int i = 0; i < input.length; i++) {
            index++;
            index = index & 255;
            // index steps through the box modulo 256, while sameIndex accumulates box values; the
            // masks keep both in 0..255.
            sameIndex = (s[index] & 255) + sameIndex & 255;
            byte temp = s[index];
            s[index] = s[sameIndex];
            s[sameIndex] = temp;
            output[i] = (byte) (input[i] ^ s[((s[index] & 255) + (s[sameIndex] & 255)) & 255]);
        }
        return output;
    }

    private static String bytesToString(byte[] input) {
        StringBuffer stringBuffer = new StringBuffer(input.length);
        for (byte b : input) {
            stringBuffer.append((char) b);
        }
        return stringBuffer.toString();
    }

    public static String decrypt(String encrypted, String key) {
        if (encrypted == null || key == null) {
            return null;
        }
        try {
            byte[] bytesInput = hexStringToBytes(encrypted);
            // The decrypted bytes are decoded with the default charset, matching how
            // encryptToBytes encoded them.
            return new String(rc4Crypt(bytesInput, key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static byte[] encryptToBytes(String input, String key) {
        if (input == null || key == null) {
            return null;
        }
        return rc4Crypt(input.getBytes(), key);
    }

    public static String encryptToHex(String input, String key) {
        if (input == null || key == null) {
            return null;
        }
        return bytesToHex(bytesToString(encryptToBytes(input, key)));
    }

    /**
     * Starts from the identity permutation 0..255, then swaps each slot with a position driven by
     * the key bytes, cycling through the key; an empty key returns null.
     */
    private static byte[] createKeyBox(String key) {
        int j = 0;
        byte[] keyBytes = key.getBytes();
        byte[] s = new byte[256];
        for (int i = 0; i < 256; i++) {
            s[i] = (byte) i;
        }
        if (keyBytes == null || keyBytes.length == 0) {
            return null;
        }
        int index = 0;
        for (int i = 0; i < 256; i++) {
            j = ((keyBytes[index] & 255) + (s[i] & 255)) + j & 255;
            byte temp = s[i];
            s[i] = s[j];
            s[j] = temp;
            index++;
            index %= keyBytes.length;
        }
        return s;
    }

    private static String bytesToHex(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            String hex = Integer.toHexString(input.charAt(i) & 255);
            // Pads single-digit values, so byte 10 becomes "0a" and byte -1 becomes "ff".
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Combines two hex digit characters into one byte, e.g. '3' and 'f' give 3 shifted left by 4
     * XOR 15, which is 63; uppercase digits decode the same way.
     */
    private static byte combineHexNibbles(byte a, byte b) {
        return (byte) ((char) ((char) Byte.decode("0x" + new String(new byte[]{a})).byteValue() << 4) ^ ((char) Byte.decode("0x" + new String(new byte[]{b})).byteValue()));
    }
}
