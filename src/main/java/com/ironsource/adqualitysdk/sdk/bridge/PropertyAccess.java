/*
 * Reads a named member from the value of a target expression. evaluateNode evaluates the target
 * once. A BridgeCall value is asked for the property by name, and any other value is read through
 * reflection on a declared field, with any reflective failure giving a null result. equals and
 * hashCode combine target and name and accept nulls in either. toString joins the target's text, a
 * decoded separator and the name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;

/**
 * An AST element that represents a property access.
 */
public final class PropertyAccess extends Expression {
    private static int flagIndex = 1;
    private static int flagCounter;
    private static long seedLong = 1282553455005189881L;
    private static char[] keyChars = {'.'};
    private String name;
    private Expression target;

    public PropertyAccess(Expression targetElement, String name, TokenValue token) {
        super(token);
        this.target = targetElement;
        // The name is kept exactly as passed, with no ValueDecoder step, so it must match the
        // property or field name as written.
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        int i = flagIndex + 43;
        int i2 = i % 128;
        flagCounter = i2;
        int i3 = i % 2;
        if (this == o) {
            i2 += 11;
            flagIndex = i2 % 128;
            int i4 = i2 % 2;
            return true;
        }
        if (o != null) {
            i2 += 61;
            flagIndex = i2 % 128;
            if (i2 % 2 == 0) {
                Class c = o.getClass();
                int i4 = 74 / 0;
                if ((PropertyAccess.class != c ? 53 : 69) != 69) {
                    return false;
                }
            } else {
                Class c = o.getClass();
                // Classes must match exactly before the cast below.
                if (PropertyAccess.class != c) {
                    return false;
                }
            }
            PropertyAccess propertyAccess = (PropertyAccess) o;
            Expression targetElement = this.target;
            // A null target is equal only to another null target. A non-null target decides
            // through its own equals.
            if (targetElement != null) {
                int i4 = flagCounter + 91;
                flagIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    targetElement.equals(propertyAccess.target);
                    throw null;
                }
                if (!targetElement.equals(propertyAccess.target)) {
                    return false;
                }
            } else if ((propertyAccess.target != null ? 77 : 90) != 90) {
                return false;
            }
            String str = this.name;
            String otherName = propertyAccess.name;
            // Names are compared null-safely: two null names are equal, and a null name never
            // equals a non-null one.
            if (str != null) {
                return str.equals(otherName);
            }
            if (otherName == null) {
                int i4 = flagIndex + 61;
                flagCounter = i4 % 128;
                int i5 = i4 % 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Expression targetElement = this.target;
        int i = 0;
        int hashCode;
        if ((targetElement != null ? 84 : 67) != 67) {
            hashCode = targetElement.hashCode();
        } else {
            int i2 = flagIndex + 15;
            flagCounter = i2 % 128;
            int i3 = i2 % 2;
            hashCode = 0;
        }
        // The hash is 31 * targetHash + nameHash, with 0 for each null part. For a null target and
        // name "a" that gives 0 * 31 + 97 = 97.
        int i2 = hashCode * 31;
        String str = this.name;
        int i3 = i2 + (str != null ? str.hashCode() : 0);
        int i4 = flagCounter + 73;
        flagIndex = i4 % 128;
        if ((i4 % 2 != 0 ? 1 : i) != 1) {
            throw null;
        }
        return i3;
    }

    @Override
    public final String toString() {
        // target.toString() is called directly, so rendering needs a non-null target.
        String description = new StringBuilder().append(this.target.toString())
                .append(decryptChars((char) (-1 - TextUtils.indexOf("", '0')), 1 - TextUtils.indexOf("", "", 0, 0),
                Gravity.getAbsoluteGravity(0, 0)).intern()).append(this.name).toString();
        int i = flagCounter + 9;
        flagIndex = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            throw null;
        }
        return description;
    }

    @Override
    public final ParseResult evaluateNode(WaterfallGroup group, BridgeCall callContext) {
        int i = flagCounter + 11;
        flagIndex = i % 128;
        if ((i % 2 == 0 ? 90 : 64) != 64) {
            boolean isCall = this.target.evaluate(group, callContext).getValue() instanceof BridgeCall;
            throw null;
        }
        // The target is evaluated once, and its value picks the access path.
        Object value = this.target.evaluate(group, callContext).getValue();
        if (value instanceof BridgeCall) {
            ParseResult result = new ParseResult(((BridgeCall) value).getProperty(this.name));
            int i2 = flagCounter + 91;
            flagIndex = i2 % 128;
            if ((i2 % 2 == 0 ? 91 : 82) != 91) {
                return result;
            }
            int i3 = 10 / 0;
            return result;
        }
        try {
            // getDeclaredField searches only the value's own runtime class, so inherited fields
            // are not found. A missing field, a field that cannot be accessed, or a null value
            // each throws, and the exception is caught into a null result.
            return new ParseResult(value.getClass().getDeclaredField(this.name).get(value));
        } catch (Exception e) {
            return new ParseResult(null);
        }
    }

    // Decodes an obfuscated string constant from the key characters.
    private static String decryptChars(char seed, int length, int startPos) {
        // Each output character is keyChars[startPos + i] ^ (i * seedLong) ^ seed. startPos +
        // length must stay within keyChars. The lock guards the shared
        // RunningTaskTopActivitySetter.index counter.
        synchronized (RunningTaskTopActivitySetter.lock) {
            char[] chars = new char[length];
            RunningTaskTopActivitySetter.index = 0;
            while (true) {
                int i = RunningTaskTopActivitySetter.index;
                if (i >= length) {
                    return new String(chars);
                }
                chars[i] = (char) (int) (keyChars[startPos + i] ^ i * seedLong ^ seed);
                i++;
                RunningTaskTopActivitySetter.index = i;
            }
        }
    }
}
