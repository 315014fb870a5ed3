/*
 * Holds one placement read from its JSON object: the constructor reads name, id, enabled flag,
 * labels, items, rules and targets, and every collection falls back to an empty list or map when
 * JsonUtils yields null. Lookup keys come from the private decryptString, a lock-guarded block
 * decoder that shares CipherState2's static index. Element conversion is handed to
 * StringListMapper, ItemFactory, RuleFactory and TargetFactory, the last bound to the app key. The
 * getters return stored fields while rewriting the static counters sequence and sequenceAlt, which
 * all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Placement2 {
    private String placementName;
    private List<String> labels;
    private String placementId;
    private List<ItemEntry> items;
    private Map<String, RuleEntry> rules;
    private Map<String, TargetEntry> targets;
    private boolean enabled;
    private static int sequence = 1;
    private static int sequenceAlt;
    /**
     * Four 16-bit key words mixed into each round of decryptString.
     */
    private static char keyPart1 = '\u6bf7';
    private static char keyPart2 = '\uc4fd';
    private static char keyPart3 = '\u809c';
    private static char keyPart4 = '\udf58';

    public Placement2(String appKey, String name, JSONObject json) {
        // The name comes from the caller's map key, not from the JSON, and is normalized like the
        // id.
        placementName = KeyUtil.normalize(name);
        placementId = KeyUtil.normalize(json.optString(decryptString("", 5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()));
        // optBoolean yields false when the flag is missing.
        enabled = json.optBoolean(decryptString("", View.MeasureSpec.getSize(0) + 8).intern());
        // Labels become normalized strings; a null list from JsonUtils is replaced by an empty
        // one.
        labels = nonNullList(JsonUtils.collectNonNull(json.optJSONArray(decryptString("", 7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()), new StringListMapper()));
        items = nonNullList(JsonUtils.collectNonNull(json.optJSONArray(decryptString("", Drawable.resolveOpacity(0, 0) + 5).intern()), new ItemFactory()));
        rules = nonNullMap(JsonUtils.toMap(json.optJSONObject(decryptString("", (ViewConfiguration.getTapTimeout() >> 16) + 6).intern()), new RuleFactory()));
        // TargetFactory receives the app key, so every TargetEntry is built with it plus its own
        // key.
        targets = nonNullMap(JsonUtils.toMap(json.optJSONObject(decryptString("", 7 - Color.blue(0)).intern()), new TargetFactory(appKey)));
    }

    /**
     * Returns a new empty ArrayList for null and otherwise the same list, so the stored lists are
     * never null.
     */
    private static <T> List<T> nonNullList(List<T> list) {
        if ((list != null ? 0 : 1) != 0) {
            return new ArrayList<>();
        }
        sequenceAlt = (sequence + 29) % 128;
        sequence = (sequenceAlt + 61) % 128;
        if ((sequence % 2 != 0 ? 1 : 0) != 1) {
            throw null;
        }
        return list;
    }

    public final List<ItemEntry> getItems() {
        int base = sequence;
        sequenceAlt = (base + 103) % 128;
        List<ItemEntry> list = items;
        sequenceAlt = (base + 23) % 128;
        if ((sequenceAlt % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        return list;
    }

    public final Map<String, RuleEntry> getRules() {
        sequenceAlt = (sequence + 105) % 128;
        if ((sequenceAlt % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        return rules;
    }

    public final String getPlacementId() {
        sequence = (sequenceAlt + 109) % 128;
        String id = placementId;
        sequenceAlt = (sequence + 7) % 128;
        return id;
    }

    public final Map<String, TargetEntry> getTargets() {
        sequenceAlt = (sequence + 13) % 128;
        Map<String, TargetEntry> map = targets;
        sequence = (sequenceAlt + 85) % 128;
        if ((sequence % 2 == 0 ? 5 : 19) == 5) {
            throw null;
        }
        return map;
    }

    public final List<String> getLabels() {
        int base = sequenceAlt;
        sequence = (base + 91) % 128;
        if ((sequence % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        List<String> list = labels;
        sequence = (base + 81) % 128;
        if ((sequence % 2 != 0 ? 0 : 1) != 0) {
            throw null;
        }
        return list;
    }

    public final String getPlacementName() {
        sequenceAlt = (sequence + 3) % 128;
        String name;
        if ((sequenceAlt % 2 != 0 ? 45 : 54) != 54) {
            name = placementName;
            int unused = 78 / 0;
        } else {
            name = placementName;
        }
        return name;
    }

    /**
     * Returns a new empty HashMap for null and otherwise the given map, so rules and targets are
     * never null.
     */
    private static <K, V> Map<K, V> nonNullMap(Map<K, V> map) {
        sequenceAlt = (sequence + 43) % 128;
        if (sequenceAlt % 2 != 0) {
            int unused = 66 / 0;
        }
        if (map == null) {
            return new HashMap<>();
        }
        sequence = (sequenceAlt + 105) % 128;
        if (sequence % 2 == 0) {
            int unused = 66 / 0;
        }
        return map;
    }

    public final boolean isEnabled() {
        sequence = (sequenceAlt + 65) % 128;
        boolean value;
        if ((sequence % 2 == 0 ? 1 : 0) != 1) {
            value = enabled;
        } else {
            value = enabled;
            int unused = 75 / 0;
        }
        return value;
    }

    // Decodes an obfuscated string two chars at a time with a 16-round block cipher.
    private static String decryptString(String str, int i) {
        char[] cArr = null;
        if (str != null) {
            cArr = str.toCharArray();
        }
        synchronized (CipherState2.lock) {
            // Output has the input's length; input is read two chars at a time, so an even length
            // is expected.
            char[] out = new char[cArr.length];
            CipherState2.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = CipherState2.index;
                if (position >= cArr.length) {
                    // Only the first i chars are returned; a 6-char input decoded with i of 5
                    // drops the final char.
                    return new String(out, 0, i);
                }
                block[0] = cArr[position];
                position++;
                block[1] = cArr[position];
                // sum starts at 58224 and drops by 40503 in each of the 16 rounds; the char casts
                // keep every half-block to 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // The right half is updated from the left half, sum, keyPart1 and keyPart2,
                    // and the left half then from the new right half with keyPart3 and keyPart4.
                    char next = (char) (right - (left + sum ^ (left << 4) + keyPart2 ^ (left >>> 5) + keyPart1));
                    block[1] = next;
                    int mixed = next + sum ^ (next << 4) + keyPart4;
                    block[0] = (char) (left - ((next >>> 5) + keyPart3 ^ mixed));
                    sum -= 40503;
                }
                int current = CipherState2.index;
                out[current] = block[0];
                out[current + 1] = block[1];
                CipherState2.index = current + 2;
            }
        }
    }
}
