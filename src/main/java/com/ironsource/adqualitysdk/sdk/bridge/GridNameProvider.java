package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

public final class GridNameProvider extends BaseAdapter {

    private static char gridSize = 3;
    private static int counter = 1;
    private static char[] alphabet = {'E', 'N', 'A', 'B', 'L', 'D', 'F', 'G', 'H'};
    private static int state;


    public GridNameProvider(String rawUrl) {
        super(rawUrl);
    }

    @Override
    public final boolean isReady() {
        int next = state + 75;
        counter = next % 128;
        return (next % 2 == 0 ? 1 : 0) != 1;
    }

    @Override
    public final boolean isEnabled() {
        int current = counter;
        int next = current + 3;
        state = next % 128;
        int step = current + 11;
        state = step % 128;
        return true;
    }

    @Override
    public final String getLabel() {
        int next = state + 73;
        counter = next % 128;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String name = decodeGrid(7 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 88), "\u0001\u0002\0\u0005\u0003\u0001\u009c").intern();
        int after = counter + 123;
        state = after % 128;
        return name;
    }

    @Override
    final Map<String, BridgeHandler> getRegistry() {
        HashMap<String, BridgeHandler> registry = new HashMap();
        int next = state + 95;
        counter = next % 128;
        return registry;
    }

    @Override
    final Class resolveClass(String className) {
        int next = counter + 91;
        state = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            int fail = 30 / 0;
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
