/*
 * Reports a bridge-side error through RemoteLogger. The error id is built from the call's name, a
 * decoded string and the hex hash code of the message. Arguments are read by position: the
 * message, a throwable, then optionally a JSONObject of extra data and a Boolean flag.
 * decodeString reverses a two-character grid substitution over keyTable. Its loop index and cell
 * coordinates live in static GridCipher fields, so decoding holds GridCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONObject;

public final class ErrorLogFunction extends BridgeFunction {
    /**
     * Grid cells in row-major order; the cell at row r and column c is keyTable[r * gridSize + c].
     */
    private static char[] keyTable = {':'};
    private static int flowCounter = 0;
    private static int flowState = 1;
    private static char gridSize = 1;

    public static Object logError(BridgeCall bridgeCall, List<Object> list) {
        boolean flag = false;
        // message.hashCode() is called unconditionally below, so the first argument must be a
        // non-null String.
        String message = getArg(list, 0, String.class);
        StringBuilder builder = new StringBuilder().append(bridgeCall.getName());
        float minVolume = AudioTrack.getMinVolume();
        int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        int one = 1;
        String errorId = builder.append(decodeString(1 - volumeSign, (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 13), "").intern())
                .append(Integer.toHexString(message.hashCode())).toString();
        Throwable throwable = getArg(list, 1, Throwable.class);
        // With only message and throwable given, no extra data is sent and the flag is false.
        if (list.size() > 2) {
            int counter = flowState + 113;
            flowCounter = counter % 128;
            JSONObject extra;
            if ((counter % 2 != 0 ? 21 : 73) != 21 ? isArgOfType(list, 2, JSONObject.class)
                    : (isArgOfType(list, 4, JSONObject.class) ? 49 : 67) != 67) {
                int next = flowCounter + 29;
                flowState = next % 128;
                int parity = next % 2;
                extra = getArg(list, 2, JSONObject.class);
                // A Boolean fourth argument after the extra JSON becomes the flag; any other
                // fourth argument leaves it false.
                if (list.size() > 3 && (isArgOfType(list, 3, Boolean.class) ? 0 : one) == 0) {
                    int last = flowState + 85;
                    flowCounter = last % 128;
                    int lastParity = last % 2;
                    flag = getArg(list, 3, Boolean.class).booleanValue();
                }
            } else {
                // When the third argument is not taken as extra JSON, a Boolean in that slot
                // becomes the flag and no extra data is sent.
                if ((!isArgOfType(list, 2, Boolean.class) ? 0 : one) != 0) {
                    flag = getArg(list, 2, Boolean.class).booleanValue();
                    int next = flowCounter + 27;
                    flowState = next % 128;
                    int parity = next % 2;
                }
                extra = null;
            }
            RemoteLogger.reportError(bridgeCall.getName(), message, errorId, throwable, extra, flag);
        } else {
            RemoteLogger.reportError(bridgeCall.getName(), message, errorId, throwable, null, false);
        }
        return null;
    }

    // Decodes character pairs by their row and column in keyTable, a grid of gridSize columns.
    private static String decodeString(int length, byte offset, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The pair loop keeps its state in static GridCipher fields, so the whole decode holds
        // GridCipher.lock to keep concurrent calls from overwriting each other's position.
        synchronized (GridCipher.lock) {
            char[] table = keyTable;
            char size = gridSize;
            char[] decoded = new char[length];
            // An odd length decodes its last character alone by subtracting offset, leaving an
            // even count for the pair loop; length 5 handles index 4 here and pairs 0-1 and 2-3
            // below.
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (source[length] - offset);
            }
            if (length > 1) {
                GridCipher.index = 0;
                while (true) {
                    int current = GridCipher.index;
                    if (current >= length) {
                        break;
                    }
                    GridCipher.first = source[current];
                    GridCipher.second = source[GridCipher.index + 1];
                    // A pair of identical characters is only shifted down by offset and is not
                    // looked up in the grid.
                    if (GridCipher.first == GridCipher.second) {
                        decoded[GridCipher.index] = (char) (GridCipher.first - offset);
                        decoded[GridCipher.index + 1] = (char) (GridCipher.second - offset);
                    } else {
                        // Each character code is split into a grid row (code / size) and column
                        // (code % size); with size 5, code 7 is row 1, column 2.
                        GridCipher.firstRow = GridCipher.first / size;
                        GridCipher.firstCol = GridCipher.first % size;
                        GridCipher.secondRow = GridCipher.second / size;
                        GridCipher.secondCol = GridCipher.second % size;
                        // Same column: both rows step up by one and wrap, so row 0 becomes row
                        // size - 1.
                        if (GridCipher.firstCol == GridCipher.secondCol) {
                            GridCipher.firstRow = (GridCipher.firstRow + size - 1) % size;
                            GridCipher.secondRow = (GridCipher.secondRow + size - 1) % size;
                            int firstCell = GridCipher.firstRow * size + GridCipher.firstCol;
                            int secondCell = GridCipher.secondRow * size + GridCipher.secondCol;
                            int target = GridCipher.index;
                            decoded[target] = table[firstCell];
                            decoded[target + 1] = table[secondCell];
                        } else if (GridCipher.firstRow == GridCipher.secondRow) {
                            GridCipher.firstCol = (GridCipher.firstCol + size - 1) % size;
                            GridCipher.secondCol = (GridCipher.secondCol + size - 1) % size;
                            int firstCell = GridCipher.firstRow * size + GridCipher.firstCol;
                            int secondCell = GridCipher.secondRow * size + GridCipher.secondCol;
                            int target = GridCipher.index;
                            decoded[target] = table[firstCell];
                            decoded[target + 1] = table[secondCell];
                        } else {
                            int firstCell = GridCipher.firstRow * size + GridCipher.secondCol;
                            int secondCell = GridCipher.secondRow * size + GridCipher.firstCol;
                            int target = GridCipher.index;
                            decoded[target] = table[firstCell];
                            decoded[target + 1] = table[secondCell];
                        }
                    }
                    GridCipher.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }
}
