package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An AST element that represents an array literal.
 */
public final class ArrayLiteral extends Expression {
    private static int callCounter = 1;
    private static int index;
    private static char[] keyChars = {'-', '.'};
    private Expression[] elements;

    public ArrayLiteral(List<Expression> list, TokenValue token) {
        super(token);
        elements = new Expression[list.size()];
        list.toArray(elements);
    }

    // Decodes an obfuscated string constant from the key characters.
    private static String decode(String text, boolean reverse, int[] params) {
        try {
            byte[] bits = (byte[]) (text != null ? text.getBytes("ISO-8859-1") : text);
            String result;
            synchronized (BitCipherState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = keyChars;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    BitCipherState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int i = BitCipherState.index;
                        if (i >= length) {
                            break;
                        }
                        if (bits[i] == 1) {
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = decoded[i];
                        i++;
                        BitCipherState.index = i;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int i = length - rotation;
                    System.arraycopy(copy, 0, chars, i, rotation);
                    System.arraycopy(copy, rotation, chars, 0, i);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    BitCipherState.index = 0;
                    while (true) {
                        int i = BitCipherState.index;
                        if (i >= length) {
                            break;
                        }
                        reversed[i] = chars[length - i - 1];
                        i++;
                        BitCipherState.index = i;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    BitCipherState.index = 0;
                    while (true) {
                        int i = BitCipherState.index;
                        if (i >= length) {
                            break;
                        }
                        chars[i] -= params[2];
                        i++;
                        BitCipherState.index = i;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if ((this == o ? 56 : 66) != 66) {
            return true;
        }
        int i = 0;
        if ((o != null ? 81 : 56) != 56) {
            int i2 = callCounter + 1;
            index = i2 % 128;
            int i3 = i2 % 2;
            Class c = o.getClass();
            if (ArrayLiteral.class == c) {
                ArrayLiteral other = (ArrayLiteral) o;
                boolean equals = Arrays.equals(elements, other.elements);
                int i4 = index + 13;
                callCounter = i4 % 128;
                if ((i4 % 2 == 0 ? 96 : i) == 96) {
                    throw null;
                }
                return equals;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = callCounter + 85;
        index = i % 128;
        int i2 = i % 2;
        int hashCode = Arrays.hashCode(elements);
        int i3 = index + 121;
        callCounter = i3 % 128;
        int i4 = i3 % 2;
        return hashCode;
    }

    @Override
    public final String toString() {
        String s = new StringBuilder().append(decode("\u0001", true, new int[]{0, 1, 0, 0}).intern())
                .append(Expression.joinElements(elements))
                .append(decode("\u0001", false, new int[]{1, 1, 0, 1}).intern()).toString();
        int i = callCounter + 15;
        index = i % 128;
        int i2 = i % 2;
        return s;
    }

    @Override
    public final ParseResult evaluateNode(WaterfallGroup group, BridgeCall callContext) {
        List<Object> values = new ArrayList<>();

        Expression[] items = this.elements;
        int length = items.length;
        int i = index + 71;
        callCounter = i % 128;
        int i2 = i % 2;
        int i3 = 0;
        while ((i3 < length ? '*' : 'U') == '*') {
            int i4 = index + 33;
            callCounter = i4 % 128;
            int i5 = i4 % 2;
            Expression element = items[i3];
            i3++;
            values.add(element.evaluate(group, callContext).getValue());
        }
        return new ParseResult(values);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
