/*
 * Represents a named call with a list of argument expressions. evaluateNode first evaluates every
 * argument in order through evaluateArgs. If the name matches one decoded constant, it writes a
 * DebugLog entry built from the first argument and returns a null-valued result. Otherwise it
 * looks the name up in the group, then in the context's function table, then hands it to the
 * context's external call handler. equals, hashCode and toString are all built from the name and
 * the argument array.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An AST element that represents a function call.
 */
public class FunctionCall extends Expression {
    private static int stateCounter = 1;
    private static int stateIndex;
    private static int stateLimit;
    private static char seedChar = '\u708a';
    private static long seedLong;
    private Expression[] arguments;
    private String name;

    public FunctionCall(String str, List<Expression> arguments, TokenValue token) {
        super(token);
        // The name is stored after ValueDecoder.decode, so equality, hashing and every lookup in
        // evaluateNode use the decoded form rather than the raw token text.
        this.name = ValueDecoder.decode(str);
        this.arguments = new Expression[arguments.size()];
        // toArray fills the pre-sized array in list order, so argument positions match the parsed
        // order and later changes to the list do not reach this node.
        arguments.toArray(this.arguments);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int i = stateIndex + 125;
            stateCounter = i % 128;
            int i2 = i % 2;
            return true;
        }
        if (obj != null) {
            int i = stateCounter + 7;
            stateIndex = i % 128;
            if ((i % 2 != 0 ? 93 : 33) != 33) {
                throw null;
            }
            // Classes must match exactly, so an instance of a subclass is never equal to a plain
            // FunctionCall even when name and arguments agree.
            if (getClass() == obj.getClass()) {
                FunctionCall other = (FunctionCall) obj;
                if ((!this.name.equals(other.name) ? 78 : 23) != 23) {
                    int i2 = stateCounter + 87;
                    stateIndex = i2 % 128;
                    int i3 = i2 % 2;
                    return false;
                }
                // The arguments are compared position by position with each Expression's equals,
                // so arrays of different lengths or in a different order are unequal.
                return Arrays.equals(this.arguments, other.arguments);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = stateIndex;
        int i2 = i + 31;
        int i3 = i2 % 128;
        stateCounter = i3;
        if ((i2 % 2 == 0 ? 12 : 87) != 87) {
            throw null;
        }
        String str = this.name;
        int nameHash = 0;
        // A null name contributes 0, matching equals. For a null name with no arguments the result
        // is 0 * 31 + Arrays.hashCode(empty) = 0 + 1 = 1.
        if ((str != null ? 1 : 0) != 0) {
            i += 105;
            stateCounter = i % 128;
            int i4 = i % 2;
            nameHash = str.hashCode();
        } else {
            i3 += 71;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
        }
        return nameHash * 31 + Arrays.hashCode(this.arguments);
    }

    @Override
    public String toString() {
        int i = stateIndex + 43;
        stateCounter = i % 128;
        int i2 = i % 2;
        // The rendering delegates to describeArgs with this node's own arguments.
        String description = describeArgs(this.arguments);
        int i3 = stateIndex + 83;
        stateCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 66 : 22) == 66) {
            throw null;
        }
        return description;
    }

    /**
     * Takes any Object array, so a caller can render the name with a different argument list. The
     * name is followed by a decoded opening constant, the joined elements and a decoded closing
     * constant.
     */
    String describeArgs(Object[] argArray) {
        String description = new StringBuilder().append(this.name)
                .append(decrypt((char) (Gravity.getAbsoluteGravity(0, 0) + 5741), "\0\0\0\0", "\u12cd\ufa0d\u6dcf\ua116",
                -805696238 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "\u5883").intern())
                .append(Expression.joinElements(argArray))
                .append(decrypt((char) (ExpandableListView.getPackedPositionType(0L) + 38767), "\0\0\0\0",
                "\u1292\u81cf\u6fbe\uf797", View.combineMeasuredStates(0, 0) - 1098789102, "\u162e").intern())
                .toString();
        int i = stateCounter + 13;
        stateIndex = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return description;
    }

    final String getName() {
        int i = stateIndex + 33;
        stateCounter = i % 128;
        String result;
        if ((i % 2 == 0 ? 13 : 62) != 13) {
            result = this.name;
        } else {
            result = this.name;
            int i2 = 13 / 0;
        }
        return result;
    }

    /**
     * Each argument is evaluated with the same group and context, and only its unwrapped value is
     * kept. Any side effects therefore happen left to right. An exception from one argument
     * propagates and no partial list is returned. No arguments gives an empty list.
     */
    final List<Object> evaluateArgs(WaterfallGroup waterfall, BridgeCall callContext) {
        List<Object> values = new ArrayList<>();
        Expression[] items = this.arguments;
        int length = items.length;
        int i = stateCounter + 75;
        stateIndex = i % 128;
        int i2 = i % 2;
        for (int i3 = 0; (i3 < length ? 0 : 1) == 0; i3++) {
            int i4 = stateCounter + 57;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            values.add(items[i3].evaluate(waterfall, callContext).getValue());
        }
        return values;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes this node and its
     * equals and hashCode.
     */
    final Expression[] getArguments() {
        int i = stateCounter + 77;
        stateIndex = i % 128;
        int i2 = i % 2;
        Expression[] items = this.arguments;
        i = stateIndex + 117;
        stateCounter = i % 128;
        int i3 = i % 2;
        return items;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(char seed, String stateText, String keyText, int offset, String data) {
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        synchronized (StringCipher.lock) {
            // The key and state are cloned so the literal arrays stay unchanged. The lock guards
            // the shared StringCipher.index and current fields that the loop writes.
            char[] key = (char[]) keyChars.clone();
            char[] state = (char[]) stateChars.clone();
            key[0] = (char) (seed ^ key[0]);
            state[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            StringCipher.index = 0;
            while (true) {
                int i = StringCipher.index;
                if (i >= length) {
                    return new String(result);
                }
                int i2 = (i + 2) % 4;
                int i3 = (i + 3) % 4;
                // Each step computes mixed = (key[i % 4] * 32718 + state[(i + 2) % 4]) % 65535.
                // The quotient of the related product goes into state[(i + 3) % 4], so every
                // output character depends on all earlier steps.
                int product = key[i % 4] * 32718;
                char carry = state[i2];
                char mixed = (char) ((product + carry) % 65535);
                StringCipher.current = mixed;
                state[i3] = (char) ((key[i3] * 32718 + carry) / 65535);
                key[i3] = mixed;
                int position = StringCipher.index;
                // The output also folds in the static seedLong, stateLimit and seedChar fields, so
                // changing any of them changes every constant this method produces.
                result[position] = (char) (int) (mixed ^ dataChars[position] ^ seedLong ^ stateLimit ^ seedChar);
                StringCipher.index = position + 1;
            }
        }
    }

    @Override
    public ParseResult evaluateNode(WaterfallGroup group, BridgeCall callContext) {
        int i = stateIndex + 61;
        stateCounter = i % 128;
        List<Object> evaluateArgs;
        // Arguments are evaluated before the name check, so their side effects happen on the
        // logging path as well as on the normal path.
        logCall: {
            if ((i % 2 == 0 ? 0 : 1) != 0) {
                evaluateArgs = evaluateArgs(group, callContext);
                String functionName = getName();
                char seed = (char) (Color.alpha(0) + 13834);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (!functionName.equals(decrypt(seed, "\0\0\0\0", "\u9749\u0dac\u0ae1\u0d36",
                        -519197544 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "\u8ee5\u1131\uc513")
                        .intern())) {
                    break logCall;
                }
            } else {
                evaluateArgs = evaluateArgs(group, callContext);
                String functionName = getName();
                char seed = (char) (25264 - Color.alpha(1));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (!functionName.equals(decrypt(seed, "\0\0\0\0", "\u9749\u0dac\u0ae1\u0d36",
                        -519197544 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "\u8ee5\u1131\uc513")
                        .intern())) {
                    break logCall;
                }
            }
            // On the logging path the tag is a decoded prefix plus the context identifier, and the
            // message is the first argument as text. A call with no arguments makes get(0) throw.
            DebugLog.log(new StringBuilder()
                    .append(decrypt((char) (11633 - (byte) KeyEvent.getModifierMetaStateMask()), "\0\0\0\0",
                    "\u98f7\ud016\u7205\u522d", Color.argb(0, 0, 0, 0), "\u167c\u9c44\ube57\u7e4d").intern())
                    .append(callContext.getIdentifier()).toString(), new StringBuilder().append(evaluateArgs.get(0)).toString());
            // The logging path returns a result whose value is null and does not go on to any
            // lookup.
            ParseResult result = new ParseResult(null);
            int i2 = stateIndex + 7;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
        try {
            // Any exception, whether from a missing or mistyped entry or from inside the entry's
            // call, moves control to the fallbacks. On success the entry's ParseResult becomes the
            // value of a new ParseResult.
            ParseResult result = ((TargetEntry) group.lookup(getName())).call(group, callContext, evaluateArgs);
            return new ParseResult(result);
        } catch (Exception exception) {
            // The second source is the context's function table. Its result is marked with
            // withFlag(false), unlike the other two sources.
            if (callContext.getFunctions().find(getName()) != null) {
                return callContext.getFunctions().find(getName()).call(group, callContext, evaluateArgs).withFlag(false);
            }
            // The last resort is the external handler. prepare() is called on the context before
            // handle, and whatever handle returns is wrapped, including null.
            ExternalCallHandler handler = callContext.getExternalCallHandler();
            String functionName = getName();
            callContext.prepare();
            Object value = handler.handle(callContext, functionName, evaluateArgs, group);
            return new ParseResult(value);
        }
    }
}
