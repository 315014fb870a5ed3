package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * An AST element that represents a string literal.
 */
public final class StringLiteral extends Expression {
    private static int opIndex = 1;
    private static int opLimit;
    private static int charOffset = 58;
    private String value;

    public StringLiteral(String str, TokenValue token) {
        super(token);
        this.value = ValueDecoder.decode(str);
    }

    // Decodes an obfuscated string constant.
    private static String decode(int length, boolean reverse, int offset, int rotation, String text) {
        char[] source = (char[]) (text != null ? text.toCharArray() : text);
        synchronized (DecodeBuffer.lock) {
            char[] chars = new char[length];
            DecodeBuffer.index = 0;
            while (true) {
                int i = DecodeBuffer.index;
                if (i >= length) {
                    break;
                }
                DecodeBuffer.current = source[i];
                chars[DecodeBuffer.index] = (char) (DecodeBuffer.current + offset);
                int i2 = DecodeBuffer.index;
                chars[i2] -= charOffset;
                DecodeBuffer.index = i2 + 1;
            }
            if (rotation > 0) {
                DecodeBuffer.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int i = DecodeBuffer.shift;
                System.arraycopy(copy, 0, chars, length - i, i);
                int i2 = DecodeBuffer.shift;
                System.arraycopy(copy, i2, chars, 0, length - i2);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeBuffer.index = 0;
                while (true) {
                    int i = DecodeBuffer.index;
                    if (i >= length) {
                        break;
                    }
                    reversed[i] = chars[length - i - 1];
                    i++;
                    DecodeBuffer.index = i;
                }
                chars = reversed;
            }
            return new String(chars);
        }
    }

    @Override
    public final boolean equals(Object o) {
        int i = opLimit + 113;
        int i2 = i % 128;
        opIndex = i2;
        int i3 = i % 2;
        boolean z = false;
        if (this == o) {
            i2 += 75;
            opLimit = i2 % 128;
            return !(i2 % 2 != 0 ? true : z);
        }
        if ((o != null ? 51 : 54) != 54) {
            Class c = o.getClass();
            if (StringLiteral.class == c) {
                StringLiteral other = (StringLiteral) o;
                String str = this.value;
                String otherValue = other.value;
                if (str != null) {
                    return str.equals(otherValue);
                }
                if (otherValue == null) {
                    int i4 = opIndex + 57;
                    opLimit = i4 % 128;
                    int i5 = i4 % 2;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = opLimit + 11;
        opIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.value;
        if ((str != null ? 1 : 0) != 1) {
            return 0;
        }
        int hashCode = str.hashCode();
        int i2 = opIndex + 107;
        opLimit = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        String str;
        int i = opIndex + 109;
        opLimit = i % 128;
        if (i % 2 == 0) {
            str = this.value;
        } else {
            str = this.value;
            int i2 = 83 / 0;
        }
        return str;
    }

    @Override
    public final ParseResult evaluateNode(WaterfallGroup group, BridgeCall callContext) {
        ParseResult result = new ParseResult(callContext.getResolver()
                .resolve(StringComparator.transform(this.value,
                decode(6 - (ViewConfiguration.getDoubleTapTimeout() >> 16), false,
                153 - android.os.Process.getGidForName(""), 5 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                "\u0003\f\u0001\u0013\u0013\uffce").intern())));
        int i = opIndex + 87;
        opLimit = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            int i2 = 13 / 0;
        }
        return result;
    }
}
