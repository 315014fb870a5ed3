package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

public final class GridLabelProvider extends BaseAdapter {

    private static int state;
    private static char gridSize = 3;
    private static char[] alphabet = {'E', 'N', 'A', 'B', 'L', 'D', 'F', 'G', 'H'};
    private static int counter = 1;

    public GridLabelProvider(String rawUrl) {
        super(rawUrl);
    }

    @Override
    public final boolean isEnabled() {
        int next = counter + 63;
        int current = state = next % 128;
        int step = current + 15;
        counter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return true;
        }
        int fail = 12 / 0;
        return true;
    }

    @Override
    public final String getLabel() {
        int next = state + 11;
        counter = next % 128;
        int length;
        int key;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            float complexToFloat = TypedValue.complexToFloat(1);
            length = (complexToFloat > 2.0F ? 1 : complexToFloat == 2.0F ? 0 : -1) + 7;
            key = 125 << Drawable.resolveOpacity(0, 1);
        } else {
            float complexToFloat = TypedValue.complexToFloat(0);
            length = 7 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            key = 123 - Drawable.resolveOpacity(0, 0);
        }
        String value = decodeGrid(length, (byte) key, "\u0001\u0002\0\u0005\u0003\u0001\u00bf").intern();
        int after = counter + 91;
        state = after % 128;
        return value;
    }

    @Override
    final Map<String, BridgeHandler> getRegistry() {
        HashMap<String, BridgeHandler> registry = new HashMap();
        int next = counter + 43;
        state = next % 128;
        if ((next % 2 != 0 ? 37 : 88) == 37) {
            throw null;
        }
        return registry;
    }

    @Override
    final Class resolveClass(String className) {
        int next = counter + 95;
        state = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return null;
    }

    // Decodes an obfuscated string with a grid cipher over the alphabet square.
    private static String decodeGrid(int length, byte key, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;

        synchronized (CipherState.lock) {
            char[] alphabet2 = alphabet;
            char size = gridSize;
            char[] output = new char[length];

            if (length % 2 != 0) {
                output[length - 1] = (char) (input[length - 1] - key);
                length--;
            }

            if (length > 1) {
                CipherState.position = 0;
                while (CipherState.position < length) {
                    CipherState.first = input[CipherState.position];
                    CipherState.second = input[CipherState.position + 1];

                    if (CipherState.first == CipherState.second) {
                        output[CipherState.position] = (char) (CipherState.first - key);
                        output[CipherState.position + 1] = (char) (CipherState.second - key);
                    } else {
                        CipherState.row1 = CipherState.first / size;
                        CipherState.col1 = CipherState.first % size;
                        CipherState.row2 = CipherState.second / size;
                        CipherState.col2 = CipherState.second % size;

                        if (CipherState.col1 == CipherState.col2) {
                            CipherState.row1 = (CipherState.row1 + size - 1) % size;
                            CipherState.row2 = (CipherState.row2 + size - 1) % size;
                            output[CipherState.position] = alphabet2[CipherState.row1 * size + CipherState.col1];
                            output[CipherState.position + 1] = alphabet2[CipherState.row2 * size + CipherState.col2];
                        } else if (CipherState.row1 == CipherState.row2) {
                            CipherState.col1 = (CipherState.col1 + size - 1) % size;
                            CipherState.col2 = (CipherState.col2 + size - 1) % size;
                            output[CipherState.position] = alphabet2[CipherState.row1 * size + CipherState.col1];
                            output[CipherState.position + 1] = alphabet2[CipherState.row2 * size + CipherState.col2];
                        } else {
                            output[CipherState.position] = alphabet2[CipherState.row1 * size + CipherState.col2];
                            output[CipherState.position + 1] = alphabet2[CipherState.row2 * size + CipherState.col1];
                        }
                    }

                    CipherState.position += 2;
                }
            }

            return new String(output);
        }
    }
}
