/*
 * Holds the fields of an outgoing request (a session id, an ActionTarget, a url, a placement id,
 * an ordered tag list and a separate params JSON object) and exposes them to a bridge through
 * invoke, which maps a command name to one of the private accessors. Names are matched first by
 * hash code and then by equality with a string produced by resolveName or decryptString, both of
 * which lock on shared state and read static tables. Accessors advance the static counters
 * stepCounter and lastStep, which all instances share, and some paths throw depending on whether
 * an updated counter is even or odd. toJson and hasData read the same fields the setters write, so
 * their output depends on earlier invoke calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its only public entry is invoke; all state is reached through the command indices 0 to 21 that
 * invoke dispatches.
 */
public class RequestPayload extends BridgeFunction implements CommandHandler {

    /**
     * Written to toJson only together with target; null or empty also counts as absent in hasData.
     */
    private String sessionId;
    /**
     * Set from an integer through ActionTarget.fromValue and returned as getValue(), so bridge
     * callers only see the integer form.
     */
    private ActionTarget target;
    private String url;
    private String placementId;
    /**
     * addTag is the only method here that appends, which keeps entries in insertion order,
     * non-empty and without duplicates; getTagList hands out this same list, so callers can change
     * it directly.
     */
    private final List<String> tags = new ArrayList<>();
    /**
     * Kept apart from the plain fields: the put and FromParams commands read and write this
     * object, and toJson embeds it as one serialized string rather than merging its keys.
     */
    private final JSONObject params = new JSONObject();

    // Maps the encoded command name to a command index, then runs that command.
    @Override
    public final Object invoke(String str, List<Object> list, CallContext callContext) {
        // Two-stage lookup: the hash picks a case and the string is then compared with a computed
        // name, so a different name with a colliding hash gets -1 and invoke returns null.
        int hashCode = str.hashCode();
        // The initial 15 never reaches the second switch, because every case and the default
        // assign command first.
        int command = 15;
        switch (hashCode) {
            case -2118395364:
                // The ternary compares with its own match value: a match gives 14, the test is
                // false and command becomes 0; a mismatch gives 82 and sets -1. Later cases use
                // the same pattern with other numbers.
                if ((str.equals(decryptString("", false, new int[]{}).intern()) ? 14 : 82) != 14) {
                    command = -1;
                    break;
                }
                command = 0;
                break;
            case -1836320845:
                // Here the sense is inverted: a match gives 78, which differs from 66, so command
                // becomes 9; a mismatch gives -1.
                if ((str.equals(decryptString("", false, new int[]{}).intern()) ? 78 : 66) != 66) {
                    command = 9;
                    break;
                }
                command = -1;
                break;
            case -1700761801:
                command = 4;
                if ((str.equals(resolveName(new int[]{},
                        TextUtils.lastIndexOf("", '0', 0) + 11).intern()) ? 1 : 0) != 1) {
                    command = -1;
                }
                break;
            case -1409157227:
                if (str.equals(decryptString("", false, new int[]{}).intern())) {
                    // Counter updates inside the cases only advance the shared static counters;
                    // the parity value is computed and not read.
                    int step = lastStep + 21;
                    stepCounter = step % 128;
                    int parity = step % 2;
                    command = 8;
                    break;
                }
                command = -1;
                break;
            case -1296571754: {
                int[] keys = {};
                int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
                command = 16;
                // For a pressed-state duration under 65536 ms the shift gives 0, so 17 characters
                // are kept; command is set to 16 beforehand and reset only when the name differs.
                if ((str.equals(resolveName(keys, 17 - (pressedStateDuration >> 16)).intern()) ? 55 : 47) != 47) {
                    break;
                }
                command = -1;
                break;
            }
            case -1247838300:
                command = 19;
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so adding
                // 16777239 keeps 23 characters.
                if (str.equals(resolveName(new int[]{}, Color.rgb(0, 0, 0) + 16777239).intern())) {
                    break;
                }
                command = -1;
                break;
            case -1207642840:
                if (str.equals(decryptString("", false, new int[]{}).intern())) {
                    int step = lastStep + 25;
                    stepCounter = step % 128;
                    int parity = step % 2;
                    command = 1;
                    break;
                }
                command = -1;
                break;
            case -1091371232:
                if (str.equals(decryptString("", true, new int[]{}).intern())) {
                    int step = stepCounter + 25;
                    lastStep = step % 128;
                    int parity = step % 2;
                    command = 10;
                    break;
                }
                command = -1;
                break;
            case -869156349:
                if (str.equals(decryptString("", false, new int[]{}).intern())) {
                    command = 21;
                    break;
                }
                command = -1;
                break;
            case -772930430:
                if (str.equals(decryptString("", false, new int[]{}).intern())) {
                    int step = stepCounter + 79;
                    lastStep = step % 128;
                    command = 3;
                    break;
                }
                command = -1;
                break;
            case -407028174:
                if (str.equals(decryptString("", false, new int[]{}).intern())) {
                    command = 13;
                    break;
                }
                command = -1;
                break;
            case -356418934:
                if (str.equals(decryptString(null, true, new int[]{}).intern())) {
                    int step = stepCounter + 63;
                    lastStep = step % 128;
                    command = 15;
                    break;
                }
                command = -1;
                break;
            case -140869031:
                if (str.equals(resolveName(new int[]{}, MotionEvent.axisFromString("") + 19).intern())) {
                    command = 17;
                    break;
                }
                command = -1;
                break;
            case 205499235:
                if (str.equals(resolveName(new int[]{},
                        21 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    int step = lastStep + 93;
                    stepCounter = step % 128;
                    command = 12;
                    break;
                }
                command = -1;
                break;
            case 236043435: {
                if ((str.equals(resolveName(new int[]{},
                        10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()) ? 1 : 0) != 1) {
                    command = -1;
                    break;
                }
                int step = lastStep + 27;
                stepCounter = step % 128;
                int parity = step % 2;
                command = 5;
                break;
            }
            case 770797430:
                if ((str.equals(decryptString("", false, new int[]{}).intern()) ? 0 : 1) != 1) {
                    command = 2;
                    break;
                }
                command = -1;
                break;
            case 779164621:
                if (str.equals(resolveName(new int[]{},
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18).intern())) {
                    int step = stepCounter + 123;
                    lastStep = step % 128;
                    int parity = step % 2;
                    command = 18;
                    break;
                }
                command = -1;
                break;
            case 1308044955:
                if (str.equals(resolveName(new int[]{}, TextUtils.indexOf("", "", 0, 0) + 11).intern())) {
                    command = 7;
                    break;
                }
                command = -1;
                break;
            case 1396624783: {
                if ((str.equals(decryptString("", true, new int[]{}).intern()) ? 1 : 0) != 1) {
                    command = -1;
                    break;
                }
                int step = stepCounter + 31;
                lastStep = step % 128;
                command = 6;
                break;
            }
            case 1924460979:
                if (str.equals(decryptString("", false, new int[]{}).intern())) {
                    command = 20;
                    break;
                }
                command = -1;
                break;
            case 1964255575: {
                int[] keys = {};
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(resolveName(keys,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 21).intern())) {
                    command = 11;
                    break;
                }
                command = -1;
                break;
            }
            case 2056496294:
                if (str.equals(resolveName(new int[]{}, 15 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    int step = stepCounter + 55;
                    lastStep = step % 128;
                    command = 14;
                    break;
                }
                command = -1;
                break;
            default:
                command = -1;
                break;
        }
        // Getters return the stored value; setters take the first list element through
        // BridgeFunction.getArgument with the expected type and return null. An unmatched name
        // (-1) also returns null, so null alone does not tell the two apart.
        switch (command) {
            case 0:
                return getSessionId();
            case 1:
                setSessionId(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 2:
                // An unset target yields null instead of calling getValue on it.
                if (getTarget() == null) {
                    return null;
                }
                return getTarget().getValue();
            case 3:
                // intValue() is applied to the returned Integer, so a null argument here fails on
                // unboxing.
                setTarget(ActionTarget.fromValue(BridgeFunction.getArgument(list, 0, Integer.class).intValue()));
                return null;
            case 4:
                return getUrl();
            case 5:
                setUrl(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 6:
                return getPlacementId();
            case 7:
                setPlacementId(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 8:
                return getTagList();
            case 9:
                addTag(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 10:
                // Passes a raw List; addTags treats its elements as strings and filters each
                // through addTag.
                addTags(BridgeFunction.getArgument(list, 0, List.class));
                return null;
            case 11:
                return getSessionIdFromParams();
            case 12:
                putSessionId(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 13:
                return getUrlFromParams();
            case 14:
                putUrl(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 15:
                return getTrackingIdFromParams();
            case 16:
                putTrackingId(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 17:
                return getTagsFromParams();
            case 18:
                putTags(BridgeFunction.getArgument(list, 0, String.class));
                return null;
            case 19:
                return getParams();
            case 20:
                return hasData();
            case 21:
                return toJson();
            default:
                return null;
        }
    }

    /**
     * Returns false only when sessionId, url and placementId are all null or empty and tags has no
     * entries; target and params are not consulted. Example: with only the tag "a" added, the
     * result is true.
     */
    private Boolean hasData() {
        int step = stepCounter + 41;
        lastStep = step % 128;
        int parity = step % 2;
        boolean noSession = TextUtils.isEmpty(sessionId);
        boolean hasData = true;
        // The ternary gives 0 for an empty url, so this branch runs only when both sessionId and
        // url are empty.
        if (noSession && (TextUtils.isEmpty(url) ? 0 : 1) != 1) {
            step = stepCounter + 63;
            lastStep = step % 128;
            parity = step % 2;
            if (TextUtils.isEmpty(placementId) && (tags.size() > 0 ? 71 : 33) == 33) {
                hasData = false;
            } else {
                step = stepCounter + 9;
                lastStep = step % 128;
                parity = step % 2;
            }
        } else {
            step = stepCounter + 9;
            lastStep = step % 128;
            parity = step % 2;
        }
        Boolean result = hasData;
        step = lastStep + 19;
        stepCounter = step % 128;
        // After the result is computed the counter advances once more, and an even value throws
        // NullPointerException instead of returning.
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Builds a new JSONObject on each call, so repeated calls share no output state; keys come
     * from JsonKeys.
     */
    private JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            String session = sessionId;
            // Session id and target are written only as a pair: if either is null, neither key
            // appears.
            if (session != null) {
                int step = lastStep;
                int next = step + 67;
                stepCounter = next % 128;
                int parity = next % 2;
                if (target != null) {
                    step += 123;
                    stepCounter = step % 128;
                    // On an even counter both values are written and then throw null raises
                    // NullPointerException, which the JSONException handler does not catch, so it
                    // reaches the caller.
                    if (step % 2 == 0) {
                        jSONObject.putOpt(JsonKeys.SESSION_ID, session);
                        jSONObject.putOpt(JsonKeys.TARGET, target.getValue());
                        throw null;
                    }
                    jSONObject.putOpt(JsonKeys.SESSION_ID, session);
                    jSONObject.putOpt(JsonKeys.TARGET, target.getValue());
                }
            }
            // putOpt skips null values, so an unset url or placement id leaves its key out;
            // placementId is written under the TRACKING_ID key.
            jSONObject.putOpt(JsonKeys.URL, url);
            jSONObject.putOpt(JsonKeys.TRACKING_ID, placementId);
            // An empty tag list adds no key at all rather than an empty array.
            if (tags.size() > 0) {
                jSONObject.putOpt(JsonKeys.TAGS, new JSONArray(tags));
            }
            if (params.length() > 0) {
                int step = stepCounter + 91;
                lastStep = step % 128;
                int parity = step % 2;
                // params is stored as its JSON text, so consumers receive one string value, not a
                // nested object.
                jSONObject.putOpt(JsonKeys.PARAMS, params.toString());
            }
            return jSONObject;
        } catch (JSONException e) {
            return jSONObject;
        }
    }

    /**
     * Ignores null or empty tags and tags already present; adding "x", "" and "x" leaves one
     * entry.
     */
    private void addTag(String tag) {
        int step = lastStep + 11;
        stepCounter = step % 128;
        int parity = step % 2;
        // Both ternaries reduce to plain checks: 70 means non-empty and 1 means not yet contained.
        if ((!TextUtils.isEmpty(tag) ? 70 : 6) != 6 && (!tags.contains(tag) ? 1 : 0) == 1) {
            tags.add(tag);
            step = lastStep + 1;
            stepCounter = step % 128;
            parity = step % 2;
        }
    }

    /**
     * The parameter shadows the field, so tags here is the incoming list; routing each element
     * through addTag applies the same filtering to bulk input.
     */
    private void addTags(List<String> tags) {
        int step = lastStep + 15;
        stepCounter = step % 128;
        // On an even counter it throws before adding anything, so that path applies no part of the
        // batch.
        if ((step % 2 == 0 ? 78 : 33) == 78) {
            tags.iterator();
            throw null;
        }
        Iterator<String> it = tags.iterator();
        // 0 means another element is available; the loop ends when hasNext is false.
        while ((it.hasNext() ? 0 : 1) == 0) {
            addTag(it.next());
            step = stepCounter + 31;
            lastStep = step % 128;
            int parity = step % 2;
        }
    }

    /**
     * Returns the live field, not a copy, so changes made by the caller bypass addTag's checks.
     */
    private List<String> getTagList() {
        int step = stepCounter + 93;
        int next = step % 128;
        lastStep = next;
        // An odd step gives 38, which differs from 81, so the method throws on odd steps.
        if ((step % 2 != 0 ? 38 : 81) != 81) {
            throw null;
        }
        List<String> list = tags;
        next += 87;
        stepCounter = next % 128;
        int parity = next % 2;
        return list;
    }

    /**
     * Reads params, not the url field; optString returns an empty string for a missing key, so a
     * missing URL and an empty one look the same.
     */
    private String getUrlFromParams() {
        int step = stepCounter + 113;
        lastStep = step % 128;
        int parity = step % 2;
        String value = params.optString(JsonKeys.URL);
        step = lastStep + 119;
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Writes into params only; the url field set by setUrl is untouched, so the two can hold
     * different values.
     */
    private void putUrl(String url) {
        int step = lastStep + 33;
        stepCounter = step % 128;
        int even = step % 2 == 0 ? 1 : 0;
        try {
            // even is 1 for an even step; then the value is written in the second branch and
            // control falls through to throw null after the try.
            if (even != 1) {
                params.put(JsonKeys.URL, url);
                return;
            }
            params.put(JsonKeys.URL, url);
        } catch (JSONException e) {
            return;
        }
        throw null;
    }

    /**
     * Reads the params entry, which is independent of the sessionId field used by toJson and
     * hasData.
     */
    private String getSessionIdFromParams() {
        int step = lastStep + 37;
        stepCounter = step % 128;
        int parity = step % 2;
        String value = params.optString(JsonKeys.SESSION_ID);
        step = stepCounter + 5;
        lastStep = step % 128;
        // An odd step throws after the value has been read.
        if ((step % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return value;
    }

    /**
     * toJson also uses the TRACKING_ID key for placementId, so this params value and that
     * top-level key can differ.
     */
    private String getTrackingIdFromParams() {
        int step = lastStep + 85;
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 37 : 2) == 37) {
            params.optString(JsonKeys.TRACKING_ID);
            throw null;
        }
        String value = params.optString(JsonKeys.TRACKING_ID);
        step = lastStep + 61;
        stepCounter = step % 128;
        int parity = step % 2;
        return value;
    }

    private void putTrackingId(String trackingId) {
        int step = lastStep + 73;
        stepCounter = step % 128;
        int parity = step % 2;
        try {
            // put replaces any earlier value under the same key.
            params.put(JsonKeys.TRACKING_ID, trackingId);
        } catch (JSONException e) {
            return;
        }
        step = lastStep + 55;
        stepCounter = step % 128;
        parity = step % 2;
    }

    private String getTagsFromParams() {
        int step = lastStep + 35;
        stepCounter = step % 128;
        int parity = step % 2;
        // Tags in params are one string, unlike the tags list, and are returned as stored.
        String value = params.optString(JsonKeys.TAGS);
        step = lastStep + 117;
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 5 : 2) == 5) {
            throw null;
        }
        return value;
    }

    /**
     * The parameter shadows the field; the string goes into params as is, without splitting into
     * the tags list.
     */
    private void putTags(String tags) {
        int step = stepCounter + 33;
        lastStep = step % 128;
        int parity = step % 2;
        try {
            params.put(JsonKeys.TAGS, tags);
        } catch (JSONException e) {
            return;
        }
        step = lastStep + 19;
        stepCounter = step % 128;
        parity = step % 2;
    }

    private void putSessionId(String sessionId) {
        int step = lastStep + 31;
        stepCounter = step % 128;
        int marker = step % 2 == 0 ? 12 : 61;
        try {
            // marker 12 marks an even step: the value is still written, then NullPointerException
            // is thrown.
            if (marker == 12) {
                params.put(JsonKeys.SESSION_ID, sessionId);
                throw null;
            }
            params.put(JsonKeys.SESSION_ID, sessionId);
        } catch (JSONException e) {
            return;
        }
        step = lastStep + 77;
        stepCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns the live params object, so keys a caller adds appear later in toJson's PARAMS
     * string.
     */
    private JSONObject getParams() {
        int step = lastStep;
        int next = step + 41;
        stepCounter = next % 128;
        int parity = next % 2;
        JSONObject object = params;
        next = step + 75;
        stepCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return object;
    }

    private void setTarget(ActionTarget target) {
        int step = lastStep + 81;
        stepCounter = step % 128;
        int marker = step % 2 == 0 ? 35 : 21;
        // The target is stored before the parity check, so it is kept even when the method throws.
        this.target = target;
        if (marker == 35) {
            throw null;
        }
    }

    private ActionTarget getTarget() {
        int step = stepCounter + 125;
        lastStep = step % 128;
        // An odd step gives 21, which differs from 54, so the method throws before returning.
        if ((step % 2 != 0 ? 21 : 54) != 54) {
            throw null;
        }
        return target;
    }

    private void setUrl(String url) {
        int step = lastStep;
        int next = step + 121;
        stepCounter = next % 128;
        int parity = next % 2;
        // The url is stored first; the second test adds 37 to the original lastStep, and an even
        // result reaches the division by zero, raising ArithmeticException after the store.
        this.url = url;
        next = step + 37;
        stepCounter = next % 128;
        if ((next % 2 == 0 ? 14 : 23) != 14) {
            return;
        }
        int unused = 21 / 0;
    }

    private String getUrl() {
        int step = lastStep + 9;
        int next = stepCounter = step % 128;
        int parity = step % 2;
        String value = url;
        int after = next + 25;
        lastStep = after % 128;
        // An odd value gives 77 and falls through to the division by zero, so the read value is
        // then not returned.
        if ((after % 2 != 0 ? 77 : 49) != 77) {
            return value;
        }
        int unused = 68 / 0;
        return value;
    }

    private void setPlacementId(String placementId) {
        int step = lastStep + 49;
        int next = stepCounter = step % 128;
        int parity = step % 2;
        // Stores the placement id and advances both counters; this setter has no throwing path.
        this.placementId = placementId;
        int after = next + 31;
        lastStep = after % 128;
        parity = after % 2;
    }

    private String getPlacementId() {
        int step = stepCounter;
        int next = step + 21;
        lastStep = next % 128;
        int parity = next % 2;
        String value = this.placementId;
        // Both derived values are based on the same stepCounter and written into lastStep, so the
        // second write replaces the first.
        int after = step + 53;
        lastStep = after % 128;
        if ((after % 2 != 0 ? 78 : 4) != 78) {
            return value;
        }
        int unused = 15 / 0;
        return value;
    }

    private void setSessionId(String sessionId) {
        int step = lastStep + 23;
        int next = step % 128;
        stepCounter = next;
        int marker = step % 2 == 0 ? 28 : 94;
        // The id is stored before either check; an even first step (marker 28) or an odd second
        // value ends in ArithmeticException.
        this.sessionId = sessionId;
        if (marker != 94) {
            int unused = 47 / 0;
        }
        next += 49;
        lastStep = next % 128;
        if ((next % 2 != 0 ? 57 : 88) != 88) {
            int unused = 27 / 0;
        }
    }

    private String getSessionId() {
        int step = lastStep;
        int next = step + 103;
        stepCounter = next % 128;
        // Two parity checks bracket the read, both derived from the lastStep read at entry.
        if ((next % 2 == 0 ? 58 : 95) != 95) {
            throw null;
        }
        String value = sessionId;
        step += 111;
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        return value;
    }

    // Decodes a string from pairs of 32-bit words with a 16-round Feistel cipher keyed by keyTable.
    private static String resolveName(int[] resId, int iMax) {
        // The lock is held for the whole decode because BlockCipher.index, left and right are
        // static and shared between callers.
        synchronized (BlockCipher.lock) {
            char[] input = new char[4];
            char[] output = new char[(resId.length << 1)];
            // Cloning lets updateKeys change only this copy, so keyTable stays the same across
            // calls.
            int[] roundKeys = keyTable.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < resId.length) {
                int word = resId[BlockCipher.index];
                // Each int is split into two 16-bit chars, e.g. 0x00410042 gives 0x0041 and
                // 0x0042; two ints form the left and right halves of one block.
                input[0] = (char) (word >> 16);
                input[1] = (char) word;
                // index advances by 2 and reads resId[index + 1], so resId is read as pairs.
                input[2] = (char) (resId[BlockCipher.index + 1] >> 16);
                input[3] = (char) resId[BlockCipher.index + 1];
                BlockCipher.left = (input[0] << 16) + input[1];
                BlockCipher.right = (input[2] << 16) + input[3];
                BlockCipher.updateKeys(roundKeys);
                for (int roundIndex = 0; roundIndex < 16; roundIndex++) {
                    // Each round XORs left with its round key, passes it through
                    // BlockCipher.round, XORs that into right, then swaps the halves.
                    BlockCipher.right = BlockCipher.round(BlockCipher.left ^= roundKeys[roundIndex]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last swap, then XORs with roundKeys[16] and roundKeys[17], so the key
                // array needs at least 18 entries.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ roundKeys[16];
                BlockCipher.left ^= roundKeys[17];
                input[0] = (char) (BlockCipher.left >>> 16);
                input[1] = (char) BlockCipher.left;
                input[2] = (char) (BlockCipher.right >>> 16);
                input[3] = (char) BlockCipher.right;
                BlockCipher.updateKeys(roundKeys);
                // Each block fills four chars from index 2 * index, which fits the output length
                // of 2 * resId.length.
                output[(BlockCipher.index << 1)] = input[0];
                output[(BlockCipher.index << 1) + 1] = input[1];
                output[(BlockCipher.index << 1) + 2] = input[2];
                output[(BlockCipher.index << 1) + 3] = input[3];
                BlockCipher.index += 2;
            }
            // Keeps only the first iMax characters of the decoded output.
            return new String(output, 0, iMax);
        }
    }

    // Decodes a slice of charTable: optional bit mixing, rotation, reversal and offset subtraction.
    private static String decryptString(String encrypted, boolean reverse, int[] keys) {
        try {
            byte[] encryptedBytes = (encrypted != null) ? encrypted.getBytes("") : null;
            synchronized (DecodeState.lock) {
                // keys holds offset, length, salt and shift for a slice of charTable, in that
                // order.
                int offset = keys[0];
                int length = keys[1];
                int salt = keys[2];
                int shift = keys[3];
                char[] source = charTable;
                char[] result = new char[length];
                // Works on a copy of the slice so charTable itself is never modified.
                System.arraycopy(source, offset, result, 0, length);

                if (encryptedBytes != null) {
                    char[] temp = new char[length];
                    char prevChar = 0;
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        if (encryptedBytes[DecodeState.index] == 1) {
                            // Each char becomes twice its value plus the matching input bit minus
                            // the previous result: chars 65 and 66 with bits 1 and 0 give 131,
                            // then 132 - 131 = 1.
                            temp[DecodeState.index] = (char) ((result[DecodeState.index] << 1) + 1 - prevChar);
                        } else {
                            temp[DecodeState.index] = (char) ((result[DecodeState.index] << 1) - prevChar);
                        }
                        prevChar = temp[DecodeState.index];
                        DecodeState.index++;
                    }
                    result = temp;
                }

                // Rotates left by shift: length 5 and shift 2 turn "abcde" into "cdeab". Rotation
                // comes before reversal, and swapping the two would change the result.
                if (shift > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(result, 0, temp, 0, length);
                    System.arraycopy(temp, 0, result, length - shift, shift);
                    System.arraycopy(temp, shift, result, 0, length - shift);
                }

                if (reverse) {
                    char[] temp = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        temp[DecodeState.index] = result[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    result = temp;
                }

                // Subtracts the salt from every char: salt 3 turns 'd' into 'a'.
                if (salt > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        result[DecodeState.index] = (char) (result[DecodeState.index] - keys[2]);
                        DecodeState.index++;
                    }
                }

                return new String(result);
            }
        } catch (Throwable thrown) {
            // Rethrows any failure, checked or not, unchanged and without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shared by all instances; every update takes a sum modulo 128, e.g. 120 + 41 = 161 gives 33,
     * and the parity of the sum picks the throwing paths.
     */
    private static int stepCounter = 1;
    private static int lastStep = 0;
    /**
     * charTable is the source that decryptString slices; keyTable supplies the round keys that
     * resolveName clones on each call.
     */
    private static char[] charTable = {};
    private static int[] keyTable = {};
}
