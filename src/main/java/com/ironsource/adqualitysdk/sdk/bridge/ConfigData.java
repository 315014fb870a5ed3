/*
 * Parses a JSON configuration string once in the constructor into string fields, and keeps the
 * JSONObject so that settings, placements, networks and the findValue result are each built on
 * first request and then cached in fields. Each lookup key is produced at run time by one of two
 * private decoders, decryptString or decryptChars, which guard their shared static state in
 * CharTransform and DecodeState2 with locks. The listener passed in receives forwarded entries
 * during construction and is then shared with the networks object. Most accessors also rewrite the
 * static counters rotationIndex and stateCounter, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigData {
    /**
     * Package-visible, unlike the other fields, and read through readAppKey; it is also the value
     * sent to ErrorReporter, so it is still null in that report if parsing fails before it is set.
     */
    String appKey;
    private String appVersion;
    private String sdkVersion;
    private String token;
    private String endpoint;
    /**
     * Receives the forwarded entries in the constructor and is later handed to the networks
     * CallContext2, so both work on the same listener.
     */
    private CallContext2 listener;
    private JSONObject json;
    private LinkInfo settings;
    private Map<String, Placement2> placements;
    private CallContext2 networks;
    /**
     * Holds the first non-null findValue result, which is returned for every later call whatever
     * argument is passed.
     */
    private String cachedDefault;
    /**
     * Static, so every ConfigData instance reads and writes the same two counters, with no lock
     * around them.
     */
    static int rotationIndex;
    static int stateCounter = 1;
    /**
     * Initializes ConfigData with json string input
     * Parses json accordingly
     */
    public ConfigData(String jsonString, CallContext2 listener) {
        // Any Throwable from parsing or key decoding lands in the catch below, leaving every field
        // not yet reached at null.
        try {
            json = new JSONObject(jsonString);
            this.listener = listener;

            // Each key is decoded and interned before lookup; org.json's optString returns an
            // empty string when the key is absent, so these fields are empty rather than null
            // after a successful parse.
            appKey = json.optString(decryptString("", 1 - TextUtils.indexOf("", "", 0, 0)).intern());
            appVersion = json.optString(decryptChars(null, null, View.MeasureSpec.getMode(0) + 127, "").intern());
            float minVolume = AudioTrack.getMinVolume();
            sdkVersion = json.optString(decryptChars(null, null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "").intern());
            float length = PointF.length(0.0F, 0.0F);
            token = json.optString(decryptChars(null, null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "").intern());
            endpoint = json.optString(decryptChars(null, null, 126 - TextUtils.indexOf("", '0'), "").intern());
            // Entries are forwarded to the listener only when this key is present in the top-level
            // object.
            if (json.has(decryptChars(null, null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern())) {
                JSONObject entries = json.optJSONObject(decryptChars(null, null, 126 - ExpandableListView.getPackedPositionChild(0L), "").intern());
                forwardEntries(entries);
            }
            return;
        } catch (Throwable th) {
            float maxVolume = AudioTrack.getMaxVolume();
            // Failures are reported rather than rethrown, so the constructor always completes and
            // the object may be left partly filled.
            ErrorReporter.logError(appKey, decryptString("", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern(), th);
        }
    }

    /**
     * Static accessor used by the anonymous mapper in getPlacements; with stateCounter at its
     * initial 1, rotationIndex becomes (1 + 75) % 128 = 76, which is even, so the key is returned.
     */
    static String readAppKey(ConfigData config) {
        rotationIndex = (stateCounter + 75) % 128;
        int branch = rotationIndex % 2 != 0 ? 15 : 5;
        String key = config.appKey;
        if (branch != 5) {
            throw null;
        }
        return key;
    }

    /**
     * Copies every key and its raw org.json value into the listener through put, in the order the
     * iterator yields keys.
     */
    private void forwardEntries(JSONObject object) {
        stateCounter = (rotationIndex + 43) % 128;
        Iterator<String> keys = object.keys();
        // The ternary turns hasNext true into 0, so the loop runs while keys remain.
        while ((keys.hasNext() ? 0 : 1) != 1) {
            String next = keys.next();
            this.listener.put(next, object.opt(next));
            stateCounter = (rotationIndex + 93) % 128;
        }
    }

    public final LinkInfo getSettings() {
        rotationIndex = (stateCounter + 43) % 128;
        if ((rotationIndex % 2 != 0 ? 77 : 13) == 77) {
            throw null;
        }
        // Built once from the nested object; if that key is missing, optJSONObject gives null and
        // LinkInfo receives null.
        if (this.settings == null) {
            this.settings = new LinkInfo(this.json.optJSONObject(decryptString("", Color.green(0) + 1).intern()));
        }
        LinkInfo linkInfo = this.settings;
        rotationIndex = (stateCounter + 63) % 128;
        return linkInfo;
    }

    public final Map<String, Placement2> getPlacements() {
        rotationIndex = (stateCounter + 109) % 128;
        if (this.placements == null) {
            // Each key of the nested object becomes a Placement2 built from that key's sub-object,
            // tagged with this config's app key via readAppKey.
            this.placements = JsonUtils.toMap(this.json.optJSONObject(decryptString("", 1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()), new JsonUtils.KeyValueMapper() {
                @Override
                public final Object valueFor(JSONObject source, String key) {
                    return new Placement2(ConfigData.readAppKey(ConfigData.this), key, source.optJSONObject(key));
                }
            });
            stateCounter = (rotationIndex + 55) % 128;
        }
        return this.placements;
    }

    public final CallContext2 getNetworks() {
        if (this.networks == null) {
            // Built once: the nested object is mapped through NetworkFactory bound to this config,
            // and the result is wrapped with the shared listener and the flag true.
            this.networks = new CallContext2(JsonUtils.toMap(this.json.optJSONObject(decryptChars(null, null, 126 - MotionEvent.axisFromString(""), "").intern()), new NetworkFactory(this)), this.listener, true);
            CallContext2 created = this.networks;
            // The array elements are turned into normalized strings by StringArrayMapper and
            // stored on the new object through setEntries.
            JSONArray entries = this.json.optJSONArray(decryptString("", -TextUtils.indexOf("", '0', 0, 0)).intern());
            created.setEntries(JsonUtils.collectNonNull(entries, new StringArrayMapper()));
            rotationIndex = (stateCounter + 103) % 128;
        }
        CallContext2 result = this.networks;
        rotationIndex = (stateCounter + 87) % 128;
        return result;
    }

    public final String getEndpoint() {
        int base = stateCounter;
        rotationIndex = (base + 99) % 128;
        String str;
        if ((rotationIndex % 2 != 0 ? 0 : 1) != 0) {
            str = this.endpoint;
        } else {
            str = this.endpoint;
            int unused = 30 / 0;
        }
        rotationIndex = (base + 51) % 128;
        return str;
    }

    public final String getSdkVersion() {
        rotationIndex = (stateCounter + 23) % 128;
        if ((rotationIndex % 2 != 0 ? 51 : 99) == 51) {
            throw null;
        }
        return this.sdkVersion;
    }

    public final String getToken() {
        int base = rotationIndex;
        stateCounter = (base + 51) % 128;
        String str = this.token;
        stateCounter = (base + 103) % 128;
        if ((stateCounter % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return str;
    }

    public final String findValue(String str) {
        // The lookup runs only while nothing is cached, so a null result is recomputed on the next
        // call.
        if ((this.cachedDefault == null ? 0 : 1) == 0) {
            JSONObject source = this.json;
            int keyOffset = 127 - (android.os.Process.myTid() >> 22);
            String match = null;
            Map<String, String> stringMap = JsonUtils.toStringMap(source.optJSONObject(decryptChars(null, null, keyOffset, "").intern()));
            if (stringMap != null) {
                // Copies the keys into a list so they can be sorted with KeyComparator before the
                // scan.
                List keys = new ArrayList<>(stringMap.keySet());
                Collections.sort(keys, new KeyComparator());
                Iterator it = keys.iterator();
                // The scan never breaks, so match ends as the value of the last sorted key for
                // which compareStrings(str, key) is non-negative; for sorted keys k1, k2, k3
                // giving 0, 1 and -1, the result is k2's value.
                while (it.hasNext()) {
                    stateCounter = (rotationIndex + 99) % 128;
                    String key = (String) it.next();
                    if ((StringComparator.compareStrings(str, key) >= 0 ? 29 : 23) != 23) {
                        match = (String) stringMap.get(key);
                    }
                }
                // Stored even when nothing matched, in which case the field stays null and the
                // next call scans again.
                this.cachedDefault = match;
                rotationIndex = (stateCounter + 21) % 128;
            }
        }
        return this.cachedDefault;
    }

    public final String getAppVersion() {
        int base = rotationIndex;
        stateCounter = (base + 11) % 128;
        String str;
        if ((stateCounter % 2 == 0 ? 0 : 1) != 0) {
            str = this.appVersion;
        } else {
            str = this.appVersion;
            int unused = 7 / 0;
        }
        stateCounter = (base + 1) % 128;
        return str;
    }

    public final String getAppKey() {
        int base = rotationIndex;
        stateCounter = (base + 47) % 128;
        String str = this.appKey;
        stateCounter = (base + 51) % 128;
        if ((stateCounter % 2 == 0 ? 26 : 15) != 15) {
            int unused = 62 / 0;
        }
        return str;
    }

    /**
     * Subtracted from each table char in decryptChars to give the output char.
     */
    private static int offsetKey = 140;
    /**
     * Passed to CharTransform.transform and also mixed into every char in the XOR step of
     * decryptString.
     */
    private static long cipherKey = 5317712225495173485L;
    /**
     * Lookup table for decryptChars, indexed by each source value shifted by the caller's offset.
     */
    private static char[] keyChars = {};
    /**
     * These two flags pick the decryptChars branch; with their initial values the byte branch
     * runs.
     */
    private static boolean useByteSource = true;
    private static boolean useCharSource = true;

    // Decodes an obfuscated string; the first four chars of the transformed buffer are a header.
    private static String decryptString(String str, int i) {
        char[] cArr = null;
        if (str != null) {
            cArr = str.toCharArray();
        }
        // The lock is needed because CharTransform.index and offset are static and rewritten on
        // every step.
        synchronized (CharTransform.lock) {
            char[] decoded = CharTransform.transform(cipherKey, cArr, i);
            CharTransform.index = 4;
            // Only positions from 4 on are processed and returned; a transformed buffer of length
            // 7 yields a 3-char string built from positions 4, 5 and 6.
            while (true) {
                int position = CharTransform.index;
                if (position >= decoded.length) {
                    return new String(decoded, 4, decoded.length - 4);
                }
                position -= 4;
                CharTransform.offset = position;
                int current = CharTransform.index;
                // Each char is XORed with one of the four header chars, chosen by position modulo
                // 4, and with offset times cipherKey, of which the char cast keeps the low 16
                // bits.
                decoded[current] = (char) (int) (decoded[current] ^ decoded[current % 4] ^ CharTransform.offset * cipherKey);
                CharTransform.index++;
            }
        }
    }

    // Decodes an obfuscated string by looking up each source value, read in reverse, in the key table.
    private static String decryptChars(int[] codes, String text, int i, String raw) {
        try {
            byte[] bytes = null;
            if (raw != null) {
                // Each source is converted only when its argument is non-null, but the branch is
                // chosen by the flags, not by which argument was given.
                bytes = raw.getBytes("");
            }
            char[] chars = null;
            if (text != null) {
                chars = text.toCharArray();
            }
            String result;
            synchronized (DecodeState2.lock) {
                char[] table = keyChars;
                int offset = offsetKey;
                // Branches are tried in order: bytes, then chars, then the int codes.
                if (useByteSource) {
                    char[] out = new char[DecodeState2.length = bytes.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int position = DecodeState2.index;
                        int last = DecodeState2.length - 1;
                        int current = DecodeState2.index;
                        // The source is read back to front, so for length 3 out[0] comes from
                        // bytes[2] and out[2] from bytes[0]; the byte path adds i to the index
                        // while the other two subtract it.
                        out[position] = (char) (table[bytes[last - current] + i] - offset);
                        DecodeState2.index = current + 1;
                    }
                    return new String(out);
                }
                if (useCharSource) {
                    char[] out = new char[DecodeState2.length = chars.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int position = DecodeState2.index;
                        int last = DecodeState2.length - 1;
                        int current = DecodeState2.index;
                        out[position] = (char) (table[chars[last - current] - i] - offset);
                        DecodeState2.index = current + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState2.length = codes.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    int position = DecodeState2.index;
                    int last = DecodeState2.length - 1;
                    int current = DecodeState2.index;
                    out[position] = (char) (table[codes[last - current] - i] - offset);
                    DecodeState2.index = current + 1;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable th) {
            // Every failure, checked or not, is rethrown unchanged via sneakyThrow, so callers see
            // the original exception type.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
