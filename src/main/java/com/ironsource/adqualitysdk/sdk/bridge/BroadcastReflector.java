/*
 * Reaches a class by reflection and forwards broadcast receiver registration and unregistration to
 * it. getReceiverClass loads a class whose name comes from decode, and getInstance calls a static
 * method of that class with a Context. registerReceiver and unregisterReceiver look up methods by
 * decoded names on the given target and invoke them. Every method also updates the shared counters
 * flowState and flowCounter, and in getReceiverClass and unregisterReceiver their parity picks
 * between two branches. Invocation failures in the last two methods are swallowed, so callers
 * cannot tell whether the call took effect.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class BroadcastReflector {
    private static boolean decodeFromChars = true;
    private static char[] cipherTable = {};
    /**
     * Because this is true, decode always takes its byte branch; decodeFromChars and the int-array
     * path are only reached when it is false.
     */
    private static boolean decodeFromBytes = true;
    /**
     * Subtracted from every table entry that decode reads to form an output char.
     */
    private static int cipherShift = 130;
    // Control-flow state shared by the methods below
    private static int flowState = 0;
    /**
     * Always holds a value in 0..127, because each write takes a sum modulo 128.
     */
    private static int flowCounter = 1;

    public static Class<?> getReceiverClass() {
        // The parity of n picks the branch; with flowState 0, n is 11, which is odd, so the first
        // call is used and flowCounter becomes 11.
        int n = flowState + 11;
        flowCounter = n % 128;
        Class<?> loadClass;
        if (n % 2 != 0) {
            // For any tap timeout below 65536 the shift yields 0, so the decode offset is 127.
            loadClass = ReflectionHelper.loadClass(decode(null, null, 127 - (ViewConfiguration.getTapTimeout() >> 16), "").intern(), false);
        } else {
            // The offset here depends on the tap timeout; for example, a 100 ms timeout gives 100
            // % 73 = 27 and 74 / 27 = 2.
            loadClass = ReflectionHelper.loadClass(decode(null, null, 74 / (ViewConfiguration.getTapTimeout() % 73), "").intern(), true);
        }
        return loadClass;
    }

    public static Object getInstance(Context context) {
        int n = flowState;
        flowCounter = (n + 19) % 128;
        n %= 2;
        try {
            // Passing null as the receiver of invoke means the looked-up method is called as a
            // static method, and the Context is forwarded as its only argument.
            return ReflectionHelper.findMethod(getReceiverClass(),
                    decode(
                            null, null, 127 + Color.alpha(0), "").intern(),
                    Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException ex) {
            // Which way the handler exits depends on the parity of m: odd throws null, which Java
            // raises as a NullPointerException, and even returns null to the caller.
            int m = flowCounter + 7;
            flowState = m % 128;
            if (m % 2 != 0) {
                throw null;
            }
            return null;
        }
    }

    public static void registerReceiver(Object target, BroadcastReceiver receiver, IntentFilter filter) {
        int n = flowState;
        flowCounter = (n + 73) % 128;
        n %= 2;
        try {
            // Only the sign of this packed position is used, mapping the decode offset to 127, 128
            // or 129.
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            ReflectionHelper.findMethod(target,
                    decode(
                            null, null, 128 + (packedPosition < 0 ? -1 :
                                    ((packedPosition == 0 ? 0 : 1))), "").intern(),
                    Arrays.asList(new Object[]{receiver, filter})).invoke(target,
                    receiver,
                    filter);
            // This runs only after a successful invoke, so the counters are not advanced when
            // reflection fails.
            flowState = (flowCounter + 31) % 128;
        } catch (IllegalAccessException ex) {
            return;
        } catch (InvocationTargetException ex) {
            return;
        }
    }

    public static void unregisterReceiver(Object target, BroadcastReceiver receiver) {
        int n = flowState + 37;
        flowCounter = n % 128;
        // An even n selects 'A', which makes this test false and leads to the else branch; with
        // flowState 0, n is 37, which is odd, so the first branch runs.
        if ((n % 2 == 0 ? 'A' : '(') != 'A') {
            try {
                ReflectionHelper.findMethod(target,
                        decode(
                                null, null, 127 - (ViewConfiguration.getEdgeSlop() >> 16), "").intern(),
                        Arrays.asList(new Object[]{receiver})).invoke(target,
                        receiver);
            } catch (IllegalAccessException ex) {
            } catch (InvocationTargetException ex) {
            }
        } else {
            try {
                // Java masks an int shift count to five bits, so a shift of 93 acts as a shift of
                // 29 and the offset stays 83 for any edge slop below 2^29.
                Method method = ReflectionHelper.findMethod(target,
                        decode(
                                null, null, 83 + (ViewConfiguration.getEdgeSlop() >> 93), "").intern(),
                        Arrays.asList(new Object[]{receiver}));
                // Writing into the empty array throws before the call is made
                Object[] args = new Object[0];
                args[0] = receiver;
                method.invoke(target, args);
            } catch (IllegalAccessException ex) {
            } catch (InvocationTargetException ex) {
            }
        }
    }

    // Decodes an obfuscated string through the cipher table, reading the input from the last element backwards.
    private static String decode(int[] codes, String encodedChars, int offset, String encodedBytes) {
        // The source array is picked by the flags: bytes if decodeFromBytes is set, else chars,
        // else codes. Output position i reads the source from its end, so for input {x, y},
        // result[0] comes from y and result[1] from x. The byte path adds the offset to the table
        // index, while the other two paths subtract it.
        try {
            byte[] bytes;
            char[] chars;
            if (encodedBytes != null) {
                bytes = encodedBytes.getBytes("");
            } else {
                bytes = null;
            }
            if (encodedChars != null) {
                chars = encodedChars.toCharArray();
            } else {
                chars = null;
            }
            // ByteCipherState.index and length are shared static fields, so the lock keeps
            // concurrent decodes from overwriting each other's loop position.
            synchronized (ByteCipherState.lock) {
                char[] table = cipherTable;
                int n = cipherShift;
                if (decodeFromBytes) {
                    ByteCipherState.length = bytes.length;
                    ByteCipherState.index = 0;
                    char[] result = new char[ByteCipherState.length];
                    while (ByteCipherState.index < ByteCipherState.length) {
                        int i = ByteCipherState.index;
                        // Java bytes are signed, so the table index here is a value from -128 to
                        // 127 plus the offset.
                        result[i] = (char) (table[bytes[(ByteCipherState.length - 1) - ByteCipherState.index] + offset] - n);
                        ByteCipherState.index += 1;
                    }
                    return new String(result);
                }
                if (decodeFromChars) {
                    ByteCipherState.length = chars.length;
                    ByteCipherState.index = 0;
                    char[] result = new char[ByteCipherState.length];
                    while (ByteCipherState.index < ByteCipherState.length) {
                        int i = ByteCipherState.index;
                        result[i] = (char) (table[chars[(ByteCipherState.length - 1) - ByteCipherState.index] - offset] - n);
                        ByteCipherState.index += 1;
                    }
                    return new String(result);
                }
                ByteCipherState.length = codes.length;
                ByteCipherState.index = 0;
                char[] result = new char[ByteCipherState.length];
                while (ByteCipherState.index < ByteCipherState.length) {
                    int i = ByteCipherState.index;
                    result[i] = (char) (table[codes[(ByteCipherState.length - 1) - ByteCipherState.index] - offset] - n);
                    ByteCipherState.index += 1;
                }
                return new String(result);
            }
        } catch (UnsupportedEncodingException ex) {
            // Wrapping the call in throw lets the compiler see that this method ends, even though
            // rethrow itself is what throws.
            throw rethrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the cast lets a checked
        // exception pass without a throws clause.
        throw (T) thrown;
    }
}
