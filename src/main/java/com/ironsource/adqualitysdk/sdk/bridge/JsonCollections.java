/*
 * Builds a four-field report object, makes shallow merges and deep copies of JSON objects, caps
 * string lengths through nested objects and arrays, and converts JSON arrays and objects into Java
 * lists and maps. Key names and log text come from decode, which rebuilds strings from the shared
 * ENCODED_CHARS table while holding CipherState.lock. Truncation is recursive: truncateValues
 * visits the top-level keys, and truncateValue dispatches on the value's type, sending nested
 * objects and arrays back through the same path. The list and map converters return null for a
 * null input rather than an empty collection.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCollections {

    /**
     * decode reads from this table; each call copies the slice given by its offset and length
     * parameters.
     */
    private static char[] ENCODED_CHARS = {};

    /**
     * toMap uses this to produce the value it stores for each key.
     */
    public interface KeyValueMapper<T> {
        T valueFor(JSONObject json, String key);
    }

    /**
     * collectNonNull calls this for each index; returning null drops that item from the result.
     */
    public interface ArrayItemReader<T> {
        T itemAt(JSONArray array, int index);
    }

    /**
     * A negative campaignId, such as -1, sets all four fields to -1 whatever the other arguments
     * are; zero or above stores the arguments as given. If a put fails, the failure is logged and
     * the partly filled object is still returned.
     */
    public static JSONObject buildReport(int reportType, int result, long campaignId, long offerId) {
        final JSONObject root = new JSONObject();

        if (campaignId > -1) {
            try {
            root.put(decode(null, true, new int[]{}).intern(), reportType);
            root.put(decode("", false, new int[]{}).intern(), result);
            root.put(decode("", false, new int[]{}).intern(), campaignId);
            root.put(decode("", false, new int[]{}).intern(), offerId);
            } catch (JSONException e) {
                DebugLog.log(decode("", true, new int[]{}).intern(), decode("", true, new int[]{}).intern(), e);
            }
        } else {
            try {
            root.put(decode(null, true, new int[]{}).intern(), -1);
            root.put(decode("", false, new int[]{}).intern(), -1);
            root.put(decode("", false, new int[]{}).intern(), -1);
            root.put(decode("", false, new int[]{}).intern(), -1);
            } catch (JSONException e) {
                DebugLog.log(decode("", true, new int[]{}).intern(), decode("", true, new int[]{}).intern(), e);
            }
        }

        return root;
    }

    /**
     * On a shared key the source value overwrites the target value.
     */
    public static void mergeKeys(final JSONObject target, final JSONObject source) {
        putAllKeys(target, source, false);
    }

    /**
     * A null target or source makes this a no-op. Because a failed put is swallowed, the remaining
     * keys are still copied. The reserved key is removed after copying, so it is gone even if the
     * target held it before the merge.
     */
    public static void putAllKeys(final JSONObject target, final JSONObject source, final boolean removeReservedKey) {
        if (target != null && source != null) {
            Iterator<String> keys = source.keys();

            while (keys.hasNext()) {
                final String key = keys.next();

                try {
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                }
            }

            if (removeReservedKey) {
                target.remove(ParamKeys.reservedKey);
            }
        }
    }

    /**
     * This makes a deep copy by serializing and reparsing, so nested objects and arrays in the
     * result are independent of the original. A null input or a parse failure gives an empty
     * object, never null.
     */
    public static JSONObject copyJson(final JSONObject original, final boolean removeReservedKey) {
        if (original == null) {
            return new JSONObject();
        }

        try {
            final JSONObject result = new JSONObject(original.toString());

            if (removeReservedKey) {
                result.remove(ParamKeys.reservedKey);
            }

            return result;
        } catch (JSONException ignored) {
        }

        return new JSONObject();
    }

    public static JSONObject cloneJson(final JSONObject source) {
        return copyJson(source, false);
    }

    /**
     * excludedKeys only applies at the top level, because nested calls pass null. A null list
     * means every key is processed. For example, with maxLength 5, "abcdefgh" becomes "abcde" plus
     * a decoded suffix. A JSON failure stops the walk and is logged, and keys already handled stay
     * truncated.
     */
    public static void truncateValues(final JSONObject root, final int maxLength, final List<String> excludedKeys) {
        try {
            final JSONArray keys = root.names();

            // names() returns null for an object with no keys.
            if (keys == null) {
                return;
            }

            for (int index = 0; index < keys.length(); index++) {
                final String key = keys.optString(index);

                if (excludedKeys == null || !excludedKeys.contains(key)) {
                    truncateField(root, key, maxLength);
                }
            }
        } catch (JSONException e) {
            DebugLog.log(decode("", true, new int[]{}).intern(), decode("", true, new int[]{}).intern(), e);
        }
    }

    /**
     * A null result means the value was a container, which has already been truncated in place, or
     * was not a string, so it is left as is. An empty string is stored as null, and org.json
     * removes the key when put receives null.
     */
    private static void truncateField(final JSONObject root, final String key, final int maxLength) throws JSONException {
        String truncated = truncateValue(root.opt(key), maxLength);

        if (truncated != null) {
            root.put(key, "".equals(truncated) ? null : truncated);
        }
    }

    private static void truncateStrings(final JSONObject root, final int maxLength) {
        truncateValues(root, maxLength, null);
    }

    /**
     * The cut applies to the text before the suffix, so a truncated result is longer than
     * maxLength by the suffix length.
     */
    private static String truncateValue(final Object value, final int maxLength) throws JSONException {
        if (value instanceof JSONObject) {
            truncateStrings((JSONObject) value, maxLength);
        } else if (value instanceof JSONArray) {
            truncateArray((JSONArray) value, maxLength);
        } else if (value instanceof String) {
            final String text = (String) value;

            if (text.length() > maxLength) {
                return text.substring(0, maxLength) + decode("", false, new int[]{}).intern();
            }

            return text;
        }

        return null;
    }

    private static void truncateArray(final JSONArray items, final int maxLength) throws JSONException {
        for (int index = 0; index < items.length(); index++) {
            truncateItem(items, index, maxLength);
        }
    }

    /**
     * Unlike truncateField, an empty string is written back unchanged, so array items are never
     * removed and indices stay stable.
     */
    private static void truncateItem(final JSONArray items, final int index, final int maxLength) throws JSONException {
        String truncated = truncateValue(items.opt(index), maxLength);

        if (truncated != null) {
            items.put(index, truncated);
        }
    }

    /**
     * Order is kept. An empty array gives an empty list, not null.
     */
    public static <T> List<T> collectNonNull(final JSONArray array, final ArrayItemReader<T> reader) {
        if (array == null) {
            return null;
        }

        final List<T> values = new ArrayList();

        for (int index = 0; index < array.length(); index++) {
            final T value = reader.itemAt(array, index);

            if (value != null) {
                values.add(value);
            }
        }

        return values;
    }

    public static <T> List<T> toObjectList(final JSONArray array) {
        return collectNonNull(array, new ArrayItemReader<T>() {
            @Override
            public T itemAt(final JSONArray source, final int index) {
                // Elements are not converted here. JSON null entries come back as JSONObject.NULL,
                // not Java null, so they are kept.
                return (T) source.opt(index);
            }
        });
    }

    public static List<String> toStringList(final JSONArray array) {
        return (array == null) ? null : toObjectList(array);
    }

    /**
     * Every key gets an entry, even when the mapper returns null. HashMap does not keep the JSON
     * key order.
     */
    public static <T> Map<String, T> toMap(final JSONObject json, final KeyValueMapper<T> mapper) {
        if (json == null) {
            return null;
        }

        final Map<String, T> values = new HashMap();
        final Iterator<String> keys = json.keys();

        while (keys.hasNext()) {
            final String key = keys.next();
            values.put(key, mapper.valueFor(json, key));
        }

        return values;
    }

    public static Map<String, String> toStringMap(final JSONObject json) {
        return toMap(json, new KeyValueMapper<String>() {
            @Override
            public String valueFor(final JSONObject source, final String key) {
                // A missing key gives null; other values come back in their string form.
                return source.optString(key, null);
            }
        });
    }

    /**
     * json must not be null. A missing key or a non-array value returns defaultValue, while any
     * array, even an empty one, is converted.
     */
    public static List<String> optStringList(final JSONObject json, final String key, final List<String> defaultValue) {
        final JSONArray array = json.optJSONArray(key);
        return (array == null) ? defaultValue : toStringList(array);
    }

    // Rebuilds a string from the shared character table: optional bit mask, rotation, reversal and shift.
    private static String decode(final String mask, final boolean reverse, final int[] params) {
        try {
            final byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;

            // CipherState.index is a static loop counter shared by every loop here, so all the
            // work runs under the lock to keep concurrent calls from corrupting each other's
            // progress.
            synchronized (CipherState.lock) {
                // params is laid out as offset and length into ENCODED_CHARS, then the shift, then
                // the rotation.
                final int offset = params[0];
                final int length = params[1];
                final int shift = params[2];
                final int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(ENCODED_CHARS, offset, chars, 0, length);

                if (maskBytes != null) {
                    final char[] unmasked = new char[length];
                    CipherState.index = 0;
                    char previous = '\0';

                    while (CipherState.index < length) {
                        final int index = CipherState.index;

                        // Each output char is twice the stored char, plus the mask bit, minus the
                        // previous output char, so every char depends on the one decoded before
                        // it.
                        if (maskBytes[index] == 1) {
                            unmasked[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            unmasked[index] = (char) ((chars[index] << 1) - previous);
                        }

                        previous = unmasked[index];
                        CipherState.index = index + 1;
                    }

                    chars = unmasked;
                }

                // The first rotation chars move to the end. For example, with length 5 and
                // rotation 2, "abcde" becomes "cdeab": split is 3, "ab" is copied to positions 3
                // and 4, and "cde" is copied to positions 0 to 2.
                if (rotation > 0) {
                    final char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    final int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }

                if (reverse) {
                    final char[] reversed = new char[length];
                    CipherState.index = 0;

                    while (CipherState.index < length) {
                        final int index = CipherState.index;
                        reversed[index] = chars[length - index - 1];
                        CipherState.index = index + 1;
                    }

                    chars = reversed;
                }

                // Each char is lowered by the shift; params[2] is the same value as shift.
                if (shift > 0) {
                    CipherState.index = 0;

                    while (CipherState.index < length) {
                        final int index = CipherState.index;
                        chars[index] -= params[2];
                        CipherState.index = index + 1;
                    }
                }

                result = new String(chars);
            }

            return result;
        } catch (Throwable thrown) {
            // The caught throwable is passed on unchanged, checked or not, instead of being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable propagates. The
     * RuntimeException return type lets callers write throw rethrow(...) and satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
