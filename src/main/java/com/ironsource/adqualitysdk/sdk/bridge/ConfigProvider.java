/*
 * Supplies fixed values to whatever consumes an AdConfigSource: a default config, a header
 * key/value pair, a label and a tag, each built by decode, plus the AwesomeAds class object. The
 * getters keep no state of their own apart from advancing the shared branchSeed/branchState
 * counters. decode runs under CipherState2.lock because its index lives in a static field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class ConfigProvider implements AdConfigSource {

    private static int branchSeed = 1;
    /**
     * Four 16-bit round keys for decode; KEY_A and KEY_D mix into the second character of each
     * pair, and KEY_C and KEY_B into the first.
     */
    private static char KEY_A = '\ub333';
    private static char KEY_B = '\uec8e';
    private static char KEY_C = '\u5593';
    private static char KEY_D = '\u3fb4';
    private static int branchState;

    @Override
    public final BaseAdapter getDefaultConfig() {
        // getDoubleTapTimeout() >> 16 is 0 for any timeout below 65536 ms, so the config string is
        // cut to 12 characters.
        ConfigValue configValue = new ConfigValue(decode("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12).intern());
        int i3 = branchSeed + 43;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return configValue;
    }

    @Override
    public final ConfigHolder.ConfigPair getHeaderPair() {
        // Color.rgb(0, 0, 0) is -16777216, so the value length is -16777213 + 16777216 = 3; the
        // key length is 23.
        ConfigHolder.ConfigPair configPair = new ConfigHolder.ConfigPair(decode("", 23 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), decode("", -16777213 - Color.rgb(0, 0, 0)).intern());
        int i3 = branchSeed + 39;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return configPair;
    }

    @Override
    public final String getLabel() {
        int i = branchState + 75;
        branchSeed = i % 128;
        String label = decode("", (i % 2 == 0 ? 80 : 96) != 80 ? 40 - (ViewConfiguration.getScrollDefaultDelay() >> 16) : 80 >> ViewConfiguration.getScrollDefaultDelay() / 52).intern();
        int i3 = branchState + 91;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return label;
    }

    @Override
    public final String getTag() {
        int i = branchState + 123;
        branchSeed = i % 128;
        // The edge slop shifted right by 16 is 0 for normal slop values, so the path taken on odd
        // parity yields 12 characters.
        String tag = ((i % 2 == 0 ? 53 : 96) != 96 ? decode("", 20 / (ViewConfiguration.getEdgeSlop() << 90)) : decode("", (ViewConfiguration.getEdgeSlop() >> 16) + 12)).intern();
        int i2 = branchState + 117;
        branchSeed = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return tag;
    }

    @Override
    public final Class getAwesomeAdsClass() {
        int i = branchState + 17;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Returns the class literal without creating an instance.
        Class<AwesomeAds> cls = AwesomeAds.class;
        int i3 = branchSeed + 101;
        branchState = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return cls;
    }

    // Decodes an obfuscated string two characters at a time with a 16-round block cipher.
    private static String decode(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (CipherState2.lock) {
            // Two characters are read per step, so the input length must be even; the String
            // constructor then cuts the output to i characters.
            char[] cArr = new char[charArray.length];
            CipherState2.index = 0;
            char[] cArr2 = new char[2];
            while (CipherState2.index < charArray.length) {
                cArr2[0] = charArray[CipherState2.index];
                cArr2[1] = charArray[CipherState2.index + 1];
                int i2 = 58224;
                // Sixteen rounds undo a Feistel-style mixing: each round subtracts a keyed
                // function of one half from the other half, with the round sum starting at 58224
                // and dropping by 40503 each round; the char casts keep both halves at 16 bits.
                for (int i3 = 0; i3 < 16; i3++) {
                    cArr2[1] = (char) (cArr2[1] - ((((cArr2[0] << 4) + KEY_A) ^ (cArr2[0] + i2)) ^ ((cArr2[0] >>> 5) + KEY_D)));
                    cArr2[0] = (char) (cArr2[0] - ((((cArr2[1] << 4) + KEY_C) ^ (cArr2[1] + i2)) ^ ((cArr2[1] >>> 5) + KEY_B)));
                    i2 -= 40503;
                }
                cArr[CipherState2.index] = cArr2[0];
                cArr[CipherState2.index + 1] = cArr2[1];
                CipherState2.index += 2;
            }
            return new String(cArr, 0, i);
        }
    }
}
