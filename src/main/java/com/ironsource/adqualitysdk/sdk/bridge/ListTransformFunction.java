/*
 * Applies a bridge callback to each element of a list. filterEach keeps the elements whose
 * callback result matches, and mapEach collects each callback's result in order. Arguments are the
 * list, a Callback3, optionally a BridgeCall to run the callback under, and further arguments
 * passed after the element. On an exception the error is logged through ErrorReporter with a
 * decoded message, and the input list is returned unchanged. decryptString produces those messages
 * with CharTransform while holding its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class ListTransformFunction extends BridgeFunction {
    /**
     * Key for decryptString; it goes to CharTransform.transform and is mixed into every character
     * after the first four.
     */
    private static long xorKey = -8606131974896934398L;
    private static int iterationCounter = 1;
    private static int lastCounter = 0;

    public final Object filterEach(BridgeCall bridgeCall, List<Object> list) {
        // items is read before the try so the catch block can return it as the fallback.
        List items = getArg(list, 0, List.class);
        try {
            Callback3 callback = getArg(list, 1, Callback3.class);
            List<Object> listArgsFrom = new ArrayList<>();
            BridgeCall targetCall;
            if (list.size() > 2) {
                int counter = iterationCounter + 39;
                lastCounter = counter % 128;
                int parity = counter % 2;
                if ((parity != 0 ? 1 : 0) != 1 ? !isArgOfType(list, 2, BridgeCall.class)
                        : (isArgOfType(list, 3, BridgeCall.class) ? 12 : 16) == 16) {
                    listArgsFrom = argsFrom(list, 2);
                    // Without a separate BridgeCall argument, the callback runs under the incoming
                    // call and its context.
                    targetCall = bridgeCall;
                } else {
                    targetCall = getArg(list, 2, BridgeCall.class);
                    if (list.size() > 3) {
                        listArgsFrom = argsFrom(list, 3);
                        int next = lastCounter + 123;
                        iterationCounter = next % 128;
                        int nextParity = next % 2;
                    }
                }
            } else {
                targetCall = bridgeCall;
            }
            List results = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                // The element is inserted at index 0 of the shared extra-argument list and removed
                // after the callback. For items [a, b] with extras [x], the calls get [a, x] and
                // then [b, x].
                listArgsFrom.add(0, items.get(i));
                if (callback.invoke(targetCall.getCallContext(), targetCall, listArgsFrom).isMatch()) {
                    int counter = lastCounter + 109;
                    iterationCounter = counter % 128;
                    int parity = counter % 2;
                    results.add(items.get(i));
                }
                listArgsFrom.remove(0);
            }
            return results;
        } catch (Exception e) {
            ErrorReporter.log(bridgeCall.getName(), decryptString("", ViewConfiguration.getEdgeSlop() >> 16).intern(), e);
            return items;
        }
    }

    public final Object mapEach(BridgeCall bridgeCall, List<Object> list) {
        List items = getArg(list, 0, List.class);
        try {
            Callback3 callback = getArg(list, 1, Callback3.class);
            List<Object> listArgsFrom = new ArrayList<>();
            BridgeCall targetCall;
            if (list.size() > 2) {
                int counter = lastCounter + 115;
                iterationCounter = counter % 128;
                int parity = counter % 2;
                if (!isArgOfType(list, 2, BridgeCall.class)) {
                    listArgsFrom = argsFrom(list, 2);
                    // With a third argument that is not a BridgeCall, the extras start at index 2
                    // and the incoming call is used.
                    targetCall = bridgeCall;
                } else {
                    int next = lastCounter + 97;
                    iterationCounter = next % 128;
                    int nextParity = next % 2;
                    boolean hasExtraArgs;
                    if (nextParity == 0) {
                        targetCall = getArg(list, 2, BridgeCall.class);
                        hasExtraArgs = list.size() > 4;
                    } else {
                        targetCall = getArg(list, 2, BridgeCall.class);
                        hasExtraArgs = list.size() > 3;
                    }
                    if (hasExtraArgs) {
                        int last = lastCounter + 3;
                        iterationCounter = last % 128;
                        int lastParity = last % 2;
                        if ((lastParity == 0 ? 89 : 25) != 89) {
                            listArgsFrom = argsFrom(list, 3);
                        } else {
                            listArgsFrom = argsFrom(list, 2);
                        }
                    }
                }
            } else {
                targetCall = bridgeCall;
            }
            List results = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                int counter = lastCounter + 87;
                iterationCounter = counter % 128;
                int parity = counter % 2;
                listArgsFrom.add(0, items.get(i));
                // One result is added per input element, in element order, whatever value
                // getResult returns.
                results.add(callback.invoke(targetCall.getCallContext(), targetCall, listArgsFrom).getResult());
                listArgsFrom.remove(0);
            }
            return results;
        } catch (Exception e) {
            // As in filterEach, a failure logs under the call's name and returns the input list
            // unchanged.
            ErrorReporter.log(bridgeCall.getName(), decryptString("", TextUtils.indexOf("", '0') + 1).intern(), e);
            return items;
        }
    }

    public final Object runAll(BridgeCall bridgeCall, List<Object> list) {
        int counter = iterationCounter + 59;
        lastCounter = counter % 128;
        if ((counter % 2 != 0 ? 0 : 1) != 0) {
            mapEach(bridgeCall, list);
        } else {
            mapEach(bridgeCall, list);
            int quotient = 5 / 0;
        }
        int next = lastCounter + 5;
        iterationCounter = next % 128;
        if ((next % 2 == 0 ? 23 : 93) != 93) {
            throw null;
        }
        return null;
    }

    private static String decryptString(String str, int offset) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (CharTransform.lock) {
            // The transformed array's first four characters act only as a key stream; the loop
            // below changes the rest in place.
            char[] transformed = CharTransform.transform(xorKey, chars, offset);
            CharTransform.index = 4;
            // Each character from index 4 on is XORed with character index % 4 and with (index -
            // 4) * xorKey, truncated to a char. Index 6, for example, uses character 2 and shift
            // 2.
            while (CharTransform.index < transformed.length) {
                CharTransform.shift = CharTransform.index - 4;
                int position = CharTransform.index;
                transformed[position] = (char) (transformed[position] ^ transformed[position % 4] ^ CharTransform.shift * xorKey);
                CharTransform.index++;
            }
            // the first four characters only seed the key stream
            return new String(transformed, 4, transformed.length - 4);
        }
    }
}
