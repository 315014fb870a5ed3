/*
 * Holds the data for one tracking event and exposes it to a string-named command bridge through
 * call: five URL lists, two DataHolder values and a JSON payload of single values. call hashes the
 * requested method name and confirms the match by comparing it with a string built by decodeString
 * or decodeChars. It maps the name to an index and runs one getter, setter or adder with the first
 * argument. URLs reach the lists through addIfAbsent and addAllUnique, which drop empty and
 * duplicate entries, while setters store one string per kind plus a title in the payload.
 * buildJson combines the parts that are set into one new JSONObject. Most methods also advance the
 * static counters cursor and cursorSeed, which every instance shares and writes without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingEventData extends AbstractCommand implements ClientCallback {
    /**
     * cursorSeed and cursor are static counters that methods advance by a fixed step and reduce
     * modulo 128, so from their start values of 0 and 1 they stay within 0 to 127. For example,
     * cursorSeed 0 plus 77 gives cursor 77 with odd parity.
     */
    private static int cursorSeed = 0;
    private static int cursor = 1;
    /**
     * These are the key tables that decodeChars reads. byteKeys is used whenever it is not null
     * and shortKeys otherwise; this class does not reassign either table.
     */
    private static short[] shortKeys;
    /**
     * In decodeChars, indexOffset is added to the start index, charOffset to the first character
     * and keyAdjust to the length argument.
     */
    private static int indexOffset = 1248712537;
    private static int charOffset = -1323632933;
    private static int keyAdjust = 28;
    /**
     * decodeString XORs charKey, keySeed and keyMask into every character it produces; keySeed and
     * keyMask are not assigned in this class.
     */
    private static char charKey = '\u67b3';
    private static long keySeed;
    private static int keyMask;
    private static byte[] byteKeys = {};

    /**
     * The five URL lists are final and created in the constructor, so they are never null. Entries
     * added by this class pass through addIfAbsent, which keeps insertion order and skips empties
     * and duplicates. The list getters return these same objects, so callers can change them
     * directly.
     */
    private final List<String> trackingUrls;
    private final List<String> impressionUrls;
    private final List<String> errorUrls;
    private final List<String> clickUrls;
    private final List<String> viewUrls;
    /**
     * payload holds the single-value entries (a title and one URL per kind) under ParamKeys keys.
     * It is separate from the lists, so a URL stored here does not appear in the matching list.
     */
    private JSONObject payload;
    /**
     * Both holders stay null until a non-null value is set. Their setters ignore null, so once set
     * a holder cannot be cleared through call.
     */
    private DataHolder primaryData;
    private DataHolder secondaryData;

    /**
     * Starting with empty lists and an empty payload lets the getters and buildJson read them
     * without null checks.
     */
    public TrackingEventData() {
        trackingUrls = new ArrayList<>();
        impressionUrls = new ArrayList<>();
        errorUrls = new ArrayList<>();
        clickUrls = new ArrayList<>();
        viewUrls = new ArrayList<>();
        payload = new JSONObject();
    }

    /**
     * Builds a new JSONObject from the current state on every call. Each DataHolder that is set
     * goes in through its toJson, each non-empty list goes in as a JSONArray, and the payload goes
     * in as a string if it has keys. A JSONException returns the object filled so far, so the
     * result can be partial with no error reported.
     */
    private JSONObject buildJson() {
        JSONObject object = new JSONObject();
        int zero;
        JSONException e;
        l1: {
            DataHolder data;
            try {
                if (false) {
                    throw (JSONException) null;
                }
                // When primaryData is null the block exits early and no PRIMARY_DATA key is
                // written. zero is assigned before that exit because the secondary check below
                // reads it.
                data = primaryData;
                zero = 0;
                if ((data != null ? 0 : 1) == 1) {
                    break l1;
                }
            } catch (JSONException ex) {
                e = ex;
                return object;
            }
            int step = cursorSeed + 77;
            cursor = step % 128;
            int parity = step % 2;
            try {
                if ((parity == 0 ? 78 : 76) != 78) {
                    // The holder is serialized by its own toJson; this method does not inspect the
                    // result.
                    object.put(ParamKeys.PRIMARY_DATA, data.toJson());
                    break l1;
                }
                object.put(ParamKeys.PRIMARY_DATA, data.toJson());
            } catch (JSONException ex) {
                e = ex;
                return object;
            }
            throw null;
        }
        l2: {
            try {
                DataHolder data = secondaryData;
                // zero is 0 at this point, so the test holds exactly when secondaryData is
                // non-null.
                if ((data == null ? 1 : zero) == 0) {
                    object.put(ParamKeys.SECONDARY_DATA, data.toJson());
                }
                // Empty lists are left out rather than written as empty arrays, so a reader must
                // treat a missing key as no URLs of that kind.
                if (trackingUrls.size() > 0) {
                    object.put(ParamKeys.TRACKING_URLS, new JSONArray(trackingUrls));
                }
                if (impressionUrls.size() > 0) {
                    object.put(ParamKeys.IMPRESSION_URLS, new JSONArray(impressionUrls));
                }
                // An empty error list skips only the counter update after this block; the click
                // and view lists and the payload are still checked below.
                if (errorUrls.size() <= 0) {
                    break l2;
                }
                object.put(ParamKeys.ERROR_URLS, new JSONArray(errorUrls));
            } catch (JSONException ex) {
                e = ex;
                return object;
            }
            int step = cursor + 55;
            cursorSeed = step % 128;
            int parity = step % 2;
        }
        try {
            if (clickUrls.size() > 0) {
                object.put(ParamKeys.CLICK_URLS, new JSONArray(clickUrls));
            }
            if (viewUrls.size() > 0) {
                object.put(ParamKeys.VIEW_URLS, new JSONArray(viewUrls));
            }
            // An empty payload ends the build here, so PAYLOAD is written only when the payload
            // has at least one key.
            if (payload.length() <= 0) {
                return object;
            }
        } catch (JSONException ex) {
            e = ex;
            return object;
        }
        int step = cursor + 125;
        cursorSeed = step % 128;
        int parity = step % 2;
        try {
            // The payload is stored as its string form, not as a nested object, so a reader must
            // parse the PAYLOAD value a second time. putOpt writes nothing when the value is null.
            object.putOpt(ParamKeys.PAYLOAD, payload.toString());
        } catch (JSONException ex) {
            e = ex;
        }
        return object;
    }

    /**
     * Reads TITLE from the payload with optString, which returns an empty string for a missing
     * key. Callers therefore cannot tell an unset title from an empty one, and non-string values
     * come back in string form.
     */
    private String getTitle() {
        int step = cursorSeed + 47;
        cursor = step % 128;
        int parity = step % 2;
        String title = payload.optString(ParamKeys.TITLE);
        int nextStep = cursorSeed + 75;
        cursor = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return title;
    }

    /**
     * Reads the single error URL that setErrorUrl put in the payload under the ERROR_URLS key.
     * This value is separate from the errorUrls list, although buildJson uses the same key name
     * for that list at the top level of its result.
     */
    private String getErrorUrl() {
        int step = cursor + 75;
        cursorSeed = step % 128;
        int parity = step % 2;
        String url = payload.optString(ParamKeys.ERROR_URLS);
        int nextStep = cursor + 73;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 12 : 68) == 12) {
            throw null;
        }
        return url;
    }

    // True when any tracking, impression or view URL has been collected.
    private Object getImpressionFlag() {
        int step = cursorSeed + 85;
        cursor = step % 128;
        int parity = step % 2;
        boolean result = false;
        if ((parity == 0 ? 0 : 1) != 1) {
            trackingUrls.size();
            throw null;
        }
        // The flag counts only the tracking, impression and view lists; click and error URLs have
        // no effect. For example, empty tracking and impression lists with one view URL give true,
        // and all three empty give false. The result reaches call as a boxed Boolean.
        if (trackingUrls.size() <= 0 && (impressionUrls.size() <= 0 ? 1 : 0) == 1) {
            int nextStep = cursorSeed + 77;
            cursor = nextStep % 128;
            int nextParity = nextStep % 2;
            if ((viewUrls.size() > 0 ? 1 : 0) != 1) {
                return result;
            }
        }
        int nextStep = cursorSeed + 125;
        cursor = nextStep % 128;
        int nextParity = nextStep % 2;
        result = true;
        return result;
    }

    /**
     * Returns the payload object itself, not a copy. Changes the caller makes to it change this
     * instance and what buildJson writes.
     */
    private JSONObject getPayload() {
        int step = cursor + 91;
        int next = cursorSeed = step % 128;
        int parity = step % 2;
        JSONObject object = payload;
        int nextStep = next + 7;
        cursor = nextStep % 128;
        int nextParity = nextStep % 2;
        return object;
    }

    /**
     * Returns the single click URL stored by setClickUrl, or an empty string when none has been
     * stored.
     */
    private String getClickUrl() {
        int step = cursorSeed + 115;
        cursor = step % 128;
        if ((step % 2 == 0 ? 85 : 68) == 85) {
            payload.optString(ParamKeys.CLICK_URLS);
            throw null;
        }
        return payload.optString(ParamKeys.CLICK_URLS);
    }

    /**
     * Returns the single view URL stored by setViewUrl, or an empty string when the key is
     * missing.
     */
    private String getViewUrl() {
        int step = cursor + 109;
        cursorSeed = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            payload.optString(ParamKeys.VIEW_URLS);
            throw null;
        }
        return payload.optString(ParamKeys.VIEW_URLS);
    }

    /**
     * Returns the single impression URL stored by setImpressionUrl, or an empty string when the
     * key is missing.
     */
    private String getImpressionUrl() {
        int step = cursor + 35;
        cursorSeed = step % 128;
        int parity = step % 2;
        String url = payload.optString(ParamKeys.IMPRESSION_URLS);
        int nextStep = cursor + 61;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 59 : 96) == 59) {
            throw null;
        }
        return url;
    }

    /**
     * Returns primaryData unchanged, which may be null; call checks for null before calling toJson
     * on the result.
     */
    private DataHolder getPrimaryData() {
        int step = cursor + 23;
        int next = step % 128;
        cursorSeed = next;
        int branch = step % 2 != 0 ? 65 : 5;
        int zero = 0;
        DataHolder data;
        if (branch != 5) {
            data = primaryData;
            int trap = 94 / 0;
        } else {
            data = primaryData;
        }
        next += 27;
        cursor = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 0) {
            throw null;
        }
        return data;
    }

    /**
     * Returns secondaryData unchanged, possibly null; call performs the null check before
     * serializing it.
     */
    private DataHolder getSecondaryData() {
        int step = cursorSeed + 83;
        int next = cursor = step % 128;
        int parity = step % 2;
        DataHolder data = secondaryData;
        int nextStep = next + 103;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 61 : 25) != 25) {
            int trap = 1 / 0;
        }
        return data;
    }

    /**
     * Returns the single tracking URL stored by setTrackingUrl, or an empty string when the key is
     * missing.
     */
    private String getTrackingUrl() {
        int step = cursor + 9;
        cursorSeed = step % 128;
        String url;
        if ((step % 2 != 0 ? 68 : 41) != 41) {
            url = payload.optString(ParamKeys.TRACKING_URLS);
            int trap = 72 / 0;
        } else {
            url = payload.optString(ParamKeys.TRACKING_URLS);
        }
        int nextStep = cursor + 23;
        cursorSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return url;
    }

    /**
     * Returns the live errorUrls list. Anything added through this reference skips the empty and
     * duplicate checks in addIfAbsent.
     */
    private List<String> getErrorUrls() {
        int step = cursorSeed + 117;
        cursor = step % 128;
        if ((step % 2 == 0 ? 6 : 36) == 6) {
            throw null;
        }
        return errorUrls;
    }

    /**
     * Returns the live impressionUrls list rather than a copy.
     */
    private List<String> getImpressionUrls() {
        int step = cursorSeed + 53;
        cursor = step % 128;
        List<String> list;
        if ((step % 2 == 0 ? 58 : 16) != 58) {
            list = impressionUrls;
        } else {
            list = impressionUrls;
            int trap = 22 / 0;
        }
        return list;
    }

    /**
     * Returns the live clickUrls list, so changes the caller makes to it are visible to buildJson.
     */
    private List<String> getClickUrls() {
        int step = cursorSeed + 21;
        int next = cursor = step % 128;
        int parity = step % 2;
        List<String> list = clickUrls;
        int nextStep = next + 57;
        cursorSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return list;
    }

    /**
     * Returns the live trackingUrls list, which getImpressionFlag and buildJson also read.
     */
    private List<String> getTrackingUrls() {
        int step = cursorSeed + 105;
        int next = cursor = step % 128;
        int parity = step % 2;
        List<String> list = this.trackingUrls;
        int nextStep = next + 87;
        cursorSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return list;
    }

    /**
     * Returns the live viewUrls list rather than a copy.
     */
    private List<String> getViewUrls() {
        int step = cursor + 55;
        cursorSeed = step % 128;
        List<String> list;
        if ((step % 2 != 0 ? 60 : 4) != 4) {
            list = viewUrls;
            int trap = 49 / 0;
        } else {
            list = viewUrls;
        }
        return list;
    }

    /**
     * Writes the title into the payload. JSONObject.put with a null value removes the key, so
     * passing null clears the title. A JSONException from put is caught, and the method then
     * returns without changing anything.
     */
    private void setTitle(String title) {
        int step = cursorSeed + 45;
        cursor = step % 128;
        int branch = step % 2 == 0 ? 78 : 39;
        l1: {
            try {
                if (branch == 39) {
                    payload.put(ParamKeys.TITLE, title);
                    break l1;
                }
                payload.put(ParamKeys.TITLE, title);
            } catch (JSONException e) {
                return;
            }
            throw null;
        }
        int nextStep = cursor + 61;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    /**
     * Replaces the single error URL in the payload; null removes it. The errorUrls list is
     * untouched.
     */
    private void setErrorUrl(String url) {
        int step = cursor + 91;
        cursorSeed = step % 128;
        int parity = step % 2;
        try {
            payload.put(ParamKeys.ERROR_URLS, url);
        } catch (JSONException e) {
            return;
        }
        int nextStep = cursor + 125;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 64 : 24) == 64) {
            throw null;
        }
    }

    /**
     * Stores one impression URL in the payload under IMPRESSION_URLS, overwriting any earlier
     * value. A put failure is caught and ignored.
     */
    private void setImpressionUrl(String url) {
        int step = cursorSeed + 49;
        cursor = step % 128;
        int branch = step % 2 == 0 ? 97 : 54;
        JSONException e;
        try {
            if (branch != 97) {
                payload.put(ParamKeys.IMPRESSION_URLS, url);
                return;
            }
            payload.put(ParamKeys.IMPRESSION_URLS, url);
        } catch (JSONException ex) {
            e = ex;
            return;
        }
        try {
            try {
                if (false) {
                    throw (JSONException) null;
                }
                int trap = 59 / 0;
                return;
            } catch (JSONException ex) {
                e = ex;
            }
            return;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * Stores one view URL in the payload, replacing any earlier value; a null argument removes the
     * key.
     */
    private void setViewUrl(String url) {
        int step = cursorSeed + 1;
        cursor = step % 128;
        int branch = step % 2 == 0 ? 1 : 0;
        try {
            if (branch != 1) {
                payload.put(ParamKeys.VIEW_URLS, url);
                return;
            }
            payload.put(ParamKeys.VIEW_URLS, url);
        } catch (JSONException e) {
            return;
        }
        throw null;
    }

    /**
     * Stores one tracking URL in the payload, separate from the trackingUrls list that
     * addTrackingUrl fills.
     */
    private void setTrackingUrl(String url) {
        int step = cursorSeed + 105;
        cursor = step % 128;
        int parity = step % 2;
        try {
            payload.put(ParamKeys.TRACKING_URLS, url);
        } catch (JSONException e) {
            return;
        }
        int nextStep = cursorSeed + 83;
        cursor = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            int trap = 93 / 0;
        }
    }

    /**
     * Stores one click URL in the payload. A later setPayload call discards it together with the
     * rest of the payload.
     */
    private void setClickUrl(String url) {
        int step = cursor + 47;
        cursorSeed = step % 128;
        int parity = step % 2;
        try {
            payload.put(ParamKeys.CLICK_URLS, url);
        } catch (JSONException e) {
            return;
        }
        int nextStep = cursorSeed + 55;
        cursor = nextStep % 128;
        if ((nextStep % 2 != 0 ? 91 : 55) != 91) {
            int trap = 27 / 0;
        }
    }

    /**
     * Merges a list into trackingUrls through addAllUnique; a null list changes nothing.
     */
    private void addTrackingUrls(List<String> urls) {
        int step = cursor + 95;
        cursorSeed = step % 128;
        int parity = step % 2;
        addAllUnique(urls, trackingUrls);
        int nextStep = cursorSeed + 57;
        cursor = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Appends one URL to impressionUrls unless it is null, empty or already present.
     */
    private void addImpressionUrl(String url) {
        int step = cursorSeed + 123;
        cursor = step % 128;
        int parity = step % 2;
        addIfAbsent(url, impressionUrls);
        int nextStep = cursorSeed + 41;
        cursor = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Appends one URL to trackingUrls under the same null, empty and duplicate checks.
     */
    private void addTrackingUrl(String url) {
        int step = cursorSeed + 53;
        cursor = step % 128;
        if ((step % 2 == 0 ? 82 : 44) != 82) {
            addIfAbsent(url, trackingUrls);
        } else {
            addIfAbsent(url, trackingUrls);
            int trap = 40 / 0;
        }
    }

    /**
     * Appends one URL to clickUrls through addIfAbsent, so a repeated URL is stored once.
     */
    private void addClickUrl(String url) {
        int step = cursor + 97;
        cursorSeed = step % 128;
        int parity = step % 2;
        addIfAbsent(url, clickUrls);
        int nextStep = cursorSeed + 11;
        cursor = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
    }

    /**
     * Merges a list into errorUrls; entries already present and empty entries are skipped.
     */
    private void addErrorUrls(List<String> urls) {
        int step = cursor + 1;
        cursorSeed = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            addAllUnique(urls, errorUrls);
            int trap = 84 / 0;
        } else {
            addAllUnique(urls, errorUrls);
        }
    }

    /**
     * Appends one URL to errorUrls unless it is null, empty or already present.
     */
    private void addErrorUrl(String url) {
        int step = cursor + 121;
        cursorSeed = step % 128;
        int parity = step % 2;
        addIfAbsent(url, errorUrls);
        int nextStep = cursor + 19;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 65 : 72) != 72) {
            throw null;
        }
    }

    /**
     * Merges a list into impressionUrls through addAllUnique.
     */
    private void addImpressionUrls(List<String> urls) {
        int step = cursor + 77;
        cursorSeed = step % 128;
        int parity = step % 2;
        int one = 1;
        if ((parity != 0 ? 0 : 1) != 0) {
            addAllUnique(urls, impressionUrls);
        } else {
            addAllUnique(urls, impressionUrls);
            int trap = 78 / 0;
        }
        int nextStep = cursor + 9;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : one) == 0) {
            throw null;
        }
    }

    /**
     * Merges a list into viewUrls; a null list leaves the list as it was.
     */
    private void addViewUrls(List<String> urls) {
        int step = cursor + 109;
        cursorSeed = step % 128;
        if ((step % 2 != 0 ? 4 : 83) != 83) {
            addAllUnique(urls, viewUrls);
            int trap = 43 / 0;
        } else {
            addAllUnique(urls, viewUrls);
        }
    }

    /**
     * Merges a list into clickUrls, keeping the order of first appearance.
     */
    private void addClickUrls(List<String> urls) {
        int step = cursor + 21;
        cursorSeed = step % 128;
        int parity = step % 2;
        addAllUnique(urls, clickUrls);
        int nextStep = cursor + 47;
        cursorSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Appends one URL to viewUrls through addIfAbsent.
     */
    private void addViewUrl(String url) {
        int step = cursorSeed + 75;
        cursor = step % 128;
        if ((step % 2 == 0 ? 30 : 99) == 30) {
            addIfAbsent(url, viewUrls);
            throw null;
        }
        addIfAbsent(url, viewUrls);
    }

    private void setPrimaryData(DataHolder data) {
        // A null argument leaves the current holder in place instead of clearing it.
        if (data != null) {
            primaryData = data;
            int step = cursorSeed + 83;
            cursor = step % 128;
            int parity = step % 2;
        }
        int step = cursor + 87;
        cursorSeed = step % 128;
        if ((step % 2 != 0 ? 43 : 68) != 43) {
            return;
        }
        int trap = 86 / 0;
    }

    /**
     * Passes each element to addIfAbsent in iteration order, so duplicates inside urls are dropped
     * as well. For example, adding [a, a, b] to [b] gives [b, a]. Elements are taken as String, so
     * a raw list from call must hold only strings; any other element throws ClassCastException
     * after the earlier elements were already added.
     */
    private static void addAllUnique(List<String> urls, List<String> targetUrls) {
        int seed = cursorSeed;
        int step = seed + 1;
        cursor = step % 128;
        int parity = step % 2;
        // A null source list is ignored and the target is left unchanged.
        if ((urls != null ? 0 : 1) == 0) {
            seed += 49;
            cursor = seed % 128;
            int seedParity = seed % 2;
            Iterator<String> iterator = urls.iterator();
            while ((iterator.hasNext() ? 52 : 64) != 64) {
                addIfAbsent(iterator.next(), targetUrls);
            }
        }
        int lastStep = cursorSeed + 21;
        cursor = lastStep % 128;
        int lastParity = lastStep % 2;
    }

    /**
     * Stores the holder only when it is non-null, so a null argument keeps the previous value.
     */
    private void setSecondaryData(DataHolder data) {
        int step = cursorSeed + 99;
        int next = step % 128;
        cursor = next;
        int parity = step % 2;
        int one = 1;
        if ((data != null ? 0 : 1) != 1) {
            secondaryData = data;
        }
        next += 49;
        cursorSeed = next % 128;
        if ((next % 2 != 0 ? 0 : one) != 0) {
            return;
        }
        int trap = 29 / 0;
    }

    /**
     * Replaces the whole payload with the result of JsonCollections.cloneJson on the argument.
     * This drops the title and single URLs set earlier; the lists and holders are unaffected.
     */
    private void setPayload(JSONObject payload) {
        int step = cursorSeed + 25;
        cursor = step % 128;
        int branch = step % 2 == 0 ? 47 : 80;
        this.payload = JsonCollections.cloneJson(payload);
        if (branch == 47) {
            throw null;
        }
        int nextStep = cursor + 83;
        cursorSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
    }

    /**
     * Dispatches by name in two steps. The first switch turns the name's hashCode into an index,
     * but only after equals confirms the name against a decoded string; the second switch runs the
     * member for that index. Getters return their value, while setters and adders return null.
     * Only the first argument is read, through AbstractCommand.getArg with the expected type.
     */
    @Override
    public final Object call(String methodName, List<Object> args, CommandContext context) {
        // methodName must be non-null, because hashCode is called on it before anything else.
        int hashCode = methodName.hashCode();
        int fallback = 24;
        int one = 1;
        int index;
        l1: {
            // The expected name for a case is rebuilt on every dispatch from decoder arguments,
            // some of them computed from platform calls. Each lookup therefore runs a decode while
            // holding that decoder's shared lock.
            switch (hashCode) {
                case -1836320845:
                    {
                        char c = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // equals rejects a different name that happens to share the hash. intern
                        // affects only which String instance is compared, not the result.
                        if (methodName.equals(decodeString(c, "\0\0\0\0", "",
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                                "").intern())) {
                            int step = cursorSeed + 3;
                            cursor = step % 128;
                            index = step % 2 == 0 ? 120 : 7;
                            break l1;
                        }
                        // A failed equals leaves the switch and falls through to the assignment of
                        // -1 below.
                        break;
                    }
                case -1833890347:
                    {
                        short shift = (short) (-80 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        int firstChar = 1323633030 - TextUtils.indexOf("", "");
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (methodName.equals(decodeChars(shift, firstChar,
                                -16 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (byte) (-10 - (byte) KeyEvent.getModifierMetaStateMask()),
                                -1248712457 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                            // The index chosen here picks the member run by the second switch;
                            // this mapping and the second switch's cases must change together.
                            index = 9;
                            break l1;
                        }
                        break;
                    }
                case -1803337567:
                    if (methodName.equals(decodeString((char) (58351 - Color.green(0)), "\0\0\0\0", "",
                            Drawable.resolveOpacity(0, 0) - 1479178867,
                            "")
                            .intern())) {
                        index = 27;
                        break l1;
                    }
                    break;
                case -1712168770:
                    {
                        if ((methodName.equals(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16), "\0\0\0\0",
                                "", Color.green(0) - 1829909228,
                                "").intern()) ? 85
                                : 38) != 85) {
                            break;
                        }
                        int step = cursor + 15;
                        cursorSeed = step % 128;
                        int parity = step % 2;
                        index = 14;
                        break l1;
                    }
                case -1409157227:
                    {
                        char c = (char) (android.os.Process.getGidForName("") + 47937);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if (methodName.equals(decodeString(c, "\0\0\0\0", "",
                                1783909583 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                "")
                                .intern())) {
                            index = 0;
                            break l1;
                        }
                        break;
                    }
                case -1362450249:
                    if (methodName.equals(decodeString((char) (27384 - TextUtils.lastIndexOf("", '0')), "\0\0\0\0",
                            "", -2059324680 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            "")
                            .intern())) {
                        int step = cursorSeed + 31;
                        cursor = step % 128;
                        index = (step % 2 != 0 ? 0 : one) != 0 ? 58 : 33;
                        break l1;
                    }
                    break;
                case -1273813711:
                    {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (methodName.equals(decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 22832),
                                "\0\0\0\0", "",
                                1533671407 - (ViewConfiguration.getScrollBarSize() >> 8),
                                "")
                                .intern())) {
                            int step = cursor + 55;
                            cursorSeed = step % 128;
                            index = step % 2 != 0 ? 72 : 23;
                            break l1;
                        }
                        break;
                    }
                case -1249364341:
                    if (methodName.equals(decodeString((char) (MotionEvent.axisFromString("") + 49859), "\0\0\0\0",
                            "", ImageFormat.getBitsPerPixel(0) + 1,
                            "").intern())) {
                        int step = cursor + 65;
                        cursorSeed = step % 128;
                        if (step % 2 != 0) {
                            index = 9;
                            break l1;
                        }
                        index = 31;
                        break l1;
                    }
                    break;
                case -1245993915:
                    if (methodName.equals(decodeString((char) (TextUtils.indexOf("", '0', 0) + 29302), "\0\0\0\0",
                            "", TextUtils.indexOf("", '0') + 387928247,
                            "")
                            .intern())) {
                        index = 22;
                        break l1;
                    }
                    break;
                case -1190960472:
                    if (methodName.equals(decodeChars((short) ((ViewConfiguration.getTouchSlop() >> 8) + 123),
                            ImageFormat.getBitsPerPixel(0) + 1323633037,
                            -7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (byte) (-23 - View.MeasureSpec.getMode(0)),
                            View.MeasureSpec.makeMeasureSpec(0, 0) - 1248712270).intern())) {
                        index = 29;
                        break l1;
                    }
                    break;
                case -1099149698:
                    {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        short shift = (short) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 65);
                        int firstChar = 1323633036 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if (methodName.equals(decodeChars(shift, firstChar,
                                -7 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (byte) (-81 - KeyEvent.normalizeMetaState(0)), -1248712478 - Color.argb(0, 0, 0, 0))
                                .intern())) {
                            index = 6;
                            break l1;
                        }
                        break;
                    }
                case -1091371232:
                    if ((methodName.equals(decodeString((char) (41568 - ImageFormat.getBitsPerPixel(0)), "\0\0\0\0",
                            "", Color.alpha(0) + 1308107169,
                            "").intern())
                            ? 0 : 1) != 1) {
                        index = 8;
                        break l1;
                    }
                    break;
                case -1016025794:
                    {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float minVolume = AudioTrack.getMinVolume();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if ((methodName.equals(decodeChars((short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 104),
                                1323633030 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                -15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (byte) (32 - TextUtils.getTrimmedLength("")),
                                AndroidCharacter.getMirror('0') - 1248712495).intern()) ? 0 : 1) != 1) {
                            index = 10;
                            break l1;
                        }
                        break;
                    }
                case -924327250:
                    if (methodName.equals(decodeString((char) (31966 - TextUtils.indexOf("", "")), "\0\0\0\0", "",
                            KeyEvent.normalizeMetaState(0),
                            "")
                            .intern())) {
                        index = 12;
                        break l1;
                    }
                    break;
                case -905814529:
                    if (methodName.equals(decodeString((char) (ExpandableListView.getPackedPositionGroup(0L) + 49401), "\0\0\0\0",
                            "", -1 - android.os.Process.getGidForName(""),
                            "").intern())) {
                        index = 32;
                        break l1;
                    }
                    break;
                case -890333697:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if ((methodName.equals(decodeChars((short) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) - 77),
                                1323633035 - TextUtils.lastIndexOf("", '0', 0, 0), Color.red(0) - 13,
                                (byte) (Color.argb(0, 0, 0, 0) - 91),
                                -1248712492 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern()) ? 32 : 92)
                                != 92) {
                            int step = cursor + 49;
                            cursorSeed = step % 128;
                            int parity = step % 2;
                            index = 5;
                            break l1;
                        }
                        break;
                    }
                case -887729623:
                    {
                        short shift = (short) ((android.os.Process.myPid() >> 22) - 78);
                        int firstChar = 1323633036 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int length = -16 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (methodName.equals(decodeChars(shift, firstChar, length,
                                (byte) (-63 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                Color.rgb(0, 0, 0) - 1231935321).intern())) {
                            index = 1;
                            break l1;
                        }
                        break;
                    }
                case -869156349:
                    {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (methodName.equals(decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                + 31214), "\0\0\0\0", "", Gravity.getAbsoluteGravity(0, 0),
                                "").intern())) {
                            index = 34;
                            break l1;
                        }
                        break;
                    }
                case -747967915:
                    {
                        short shift = (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 118);
                        int firstChar = 1323633030 - Color.blue(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        float length = PointF.length(0.0F, 0.0F);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (methodName.equals(decodeChars(shift, firstChar, -18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (byte) (118 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1248712425).intern())) {
                            index = 13;
                            break l1;
                        }
                        break;
                    }
                case -333660891:
                    if (methodName.equals(decodeChars((short) (8 - TextUtils.lastIndexOf("", '0')),
                            View.MeasureSpec.getMode(0) + 1323633036, -11 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (byte) (103 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                            -1248712319 - View.MeasureSpec.getMode(0)).intern())) {
                        index = 24;
                        break l1;
                    }
                    break;
                case -259609707:
                    {
                        short shift = (short) (Color.alpha(0) - 66);
                        int firstChar = KeyEvent.getDeadChar(0, 0) + 1323633036;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int length = -8 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        byte xorKey = (byte) ((android.os.Process.myTid() >> 22) - 103);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (methodName.equals(decodeChars(shift, firstChar, length, xorKey,
                                -1248712287 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                            index = 28;
                            break l1;
                        }
                        break;
                    }
                case -140869031:
                    {
                        short shift = (short) (-87 - TextUtils.indexOf("", '0', 0, 0));
                        int firstChar = 1323633036 - (ViewConfiguration.getEdgeSlop() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if ((methodName.equals(decodeChars(shift, firstChar,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 9,
                                (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 79),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) - 1248712352).intern()) ? 90 : 87) != 90) {
                            break;
                        }
                        int step = cursor + 119;
                        cursorSeed = step % 128;
                        index = step % 2 != 0 ? 77 : 20;
                        break l1;
                    }
                case 20418827:
                    {
                        short shift = (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 64);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (methodName.equals(decodeChars(shift,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1323633047,
                                -13 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (byte) (TextUtils.indexOf("", "", 0, 0) - 22),
                                (byte) KeyEvent.getModifierMetaStateMask() - 1248712403).intern())) {
                            index = 17;
                            break l1;
                        }
                        break;
                    }
                case 108267695:
                    {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if ((!methodName.equals(decodeString((char) (13822 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                "\0\0\0\0", "", View.resolveSizeAndState(0, 0, 0),
                                "")
                                .intern()) ? 95 : fallback) != 95) {
                            index = 25;
                            break l1;
                        }
                        break;
                    }
                case 177098421:
                    if ((methodName.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), "\0\0\0\0",
                            "", -1076305057 - TextUtils.indexOf("", '0'),
                            "").intern()) ? 1 : 0)
                            != 1) {
                        break;
                    }
                    index = 15;
                    break l1;
                case 213978610:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (methodName.equals(decodeChars((short) (78
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1323633047,
                                TextUtils.indexOf("", '0', 0) - 5,
                                (byte) (-71 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                TextUtils.getCapsMode("", 0, 0) - 1248712390).intern())) {
                            int step = cursor + 105;
                            cursorSeed = step % 128;
                            int parity = step % 2;
                            index = 18;
                            break l1;
                        }
                        break;
                    }
                case 779164621:
                    {
                        short shift = (short) (24 - Color.blue(0));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int firstChar = 1323633049 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        int length = -10 - TextUtils.getCapsMode("", 0, 0);
                        byte xorKey = (byte) (101 - (ViewConfiguration.getTouchSlop() >> 8));
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if ((methodName.equals(decodeChars(shift, firstChar, length, xorKey,
                                -1248712369 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())
                                ? 1 : 0) != 1) {
                            break;
                        }
                        index = 19;
                        break l1;
                    }
                case 801466981:
                    {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (methodName.equals(decodeChars((short) (4
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1323633030,
                                TextUtils.indexOf("", "") - 15, (byte) (-55 - Drawable.resolveOpacity(0, 0)),
                                -1248712436 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                            index = 11;
                            break l1;
                        }
                        break;
                    }
                case 1195083870:
                    {
                        short shift = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 61);
                        int firstChar = 1323633030 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int length = TextUtils.indexOf("", '0', 0, 0) - 15;
                        byte xorKey = (byte) (-106 - MotionEvent.axisFromString(""));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if (methodName.equals(decodeChars(shift, firstChar, length, xorKey,
                                -1248712416 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))
                                .intern())) {
                            index = 16;
                            break l1;
                        }
                        break;
                    }
                case 1323380041:
                    if (methodName.equals(decodeChars((short) (View.MeasureSpec.getSize(0) - 77),
                            View.resolveSizeAndState(0, 0, 0) + 1323633036, TextUtils.lastIndexOf("", '0') - 15,
                            (byte) (-16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) - 1248712526).intern())) {
                        int step = cursor + 117;
                        cursorSeed = step % 128;
                        int parity = step % 2;
                        index = 2;
                        break l1;
                    }
                    break;
                case 1340011123:
                    {
                        short shift = (short) (-67 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (methodName.equals(decodeChars(shift, 1323633036 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                View.resolveSizeAndState(0, 0, 0) - 17, (byte) (View.getDefaultSize(0, 0) + 9),
                                -1248712516 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                            index = 3;
                            break l1;
                        }
                        break;
                    }
                case 1345250484:
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        if (methodName.equals(decodeString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "\0\0\0\0",
                                "",
                                1144798964 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                "")
                                .intern())) {
                            index = 30;
                            break l1;
                        }
                        break;
                    }
                case 1939710523:
                    {
                        short shift = (short) (112 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        float maxVolume = AudioTrack.getMaxVolume();
                        if ((methodName.equals(decodeChars(shift, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1323633035,
                                -12 - Gravity.getAbsoluteGravity(0, 0), (byte) (-16777131 - Color.rgb(0, 0, 0)),
                                Color.alpha(0) - 1248712303).intern()) ? 15 : 82) != 15) {
                            break;
                        }
                        int step = cursorSeed + 75;
                        cursor = step % 128;
                        int parity = step % 2;
                        index = 26;
                        break l1;
                    }
                case 2108820561:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (methodName.equals(decodeChars((short) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) + 39),
                                ImageFormat.getBitsPerPixel(0) + 1323633049, Color.rgb(0, 0, 0) + 16777205,
                                (byte) (67 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                -1248712335 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                            index = 21;
                            break l1;
                        }
                        break;
                    }
                case 2109208793:
                    {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        short shift = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 56);
                        int firstChar = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1323633036;
                        int length = -14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte xorKey = (byte) (AndroidCharacter.getMirror('0') + 35);
                        float minVolume = AudioTrack.getMinVolume();
                        if (methodName.equals(decodeChars(shift, firstChar, length, xorKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1248712505).intern())) {
                            index = 4;
                            break l1;
                        }
                        break;
                    }
                default:
                    break;
            }
            // This line is reached for an unknown hash or a failed equals. No case below handles
            // -1, so call returns null and changes nothing.
            index = -1;
        }
        // Indices 0 to 6 and the even-numbered getters from 20 to 34 return data; the rest change
        // state and end at the final return null.
        switch (index) {
            case 0:
                return getTrackingUrls();
            case 1:
                return getImpressionUrls();
            case 2:
                return getViewUrls();
            case 3:
                return getClickUrls();
            case 4:
                return getErrorUrls();
            case 5:
                // Checking the field first keeps toJson from being called on an unset holder; the
                // caller gets null instead.
                if (primaryData == null) {
                    return null;
                }
                return getPrimaryData().toJson();
            case 6:
                if (secondaryData == null) {
                    return null;
                }
                return getSecondaryData().toJson();
            case 7:
                // Single-URL adders take a String argument and list adders take a List.
                addTrackingUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 8:
                // The List is raw; addAllUnique treats its elements as strings.
                addTrackingUrls(AbstractCommand.getArg(args, 0, List.class));
                break;
            case 9:
                addImpressionUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 10:
                addImpressionUrls(AbstractCommand.getArg(args, 0, List.class));
                break;
            case 11:
                addErrorUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 12:
                addErrorUrls(AbstractCommand.getArg(args, 0, List.class));
                break;
            case 13:
                addClickUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 14:
                addClickUrls(AbstractCommand.getArg(args, 0, List.class));
                break;
            case 15:
                addViewUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 16:
                addViewUrls(AbstractCommand.getArg(args, 0, List.class));
                break;
            case 17:
                // The Integer argument is converted with DataHolder.valueOf. If the argument comes
                // back null, intValue throws NullPointerException before any state changes.
                setPrimaryData(DataHolder.valueOf(AbstractCommand.getArg(args, 0, Integer.class).intValue()));
                break;
            case 18:
                setSecondaryData(DataHolder.valueOf(AbstractCommand.getArg(args, 0, Integer.class).intValue()));
                break;
            case 19:
                // Single-URL setters write to the payload, not to the lists that the adders above
                // fill.
                setTrackingUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 20:
                return getTrackingUrl();
            case 21:
                setImpressionUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 22:
                return getImpressionUrl();
            case 23:
                setViewUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 24:
                return getViewUrl();
            case 25:
                setClickUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 26:
                return getClickUrl();
            case 27:
                setErrorUrl(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 28:
                return getErrorUrl();
            case 29:
                return getPayload();
            case 30:
                // The argument is given to setPayload, which stores the result of cloneJson on it.
                setPayload(AbstractCommand.getArg(args, 0, JSONObject.class));
                break;
            case 31:
                return getTitle();
            case 32:
                setTitle(AbstractCommand.getArg(args, 0, String.class));
                break;
            case 33:
                // The returned value is the boxed Boolean from getImpressionFlag.
                return getImpressionFlag();
            case 34:
                // Each call builds a new object, so later changes to this instance do not alter an
                // object returned earlier.
                return buildJson();
            default:
                break;
        }
        // Setters, adders and unmatched indices all end here and return null.
        return null;
    }

    /**
     * Does nothing for a null list and skips values that TextUtils.isEmpty rejects (null or
     * empty). contains scans the list with equals, so adding n distinct URLs costs quadratic time
     * in total. For example, adding "a", "", "a", "b" to an empty list gives [a, b].
     */
    private static void addIfAbsent(String value, List<String> list) {
        int zero = 0;
        if ((list != null ? 0 : 1) != 1) {
            int step = cursorSeed + 29;
            cursor = step % 128;
            int parity = step % 2;
            if ((!TextUtils.isEmpty(value) ? 9 : 35) == 9) {
                int nextStep = cursorSeed + 85;
                cursor = nextStep % 128;
                int nextParity = nextStep % 2;
                if ((list.contains(value) ? 1 : zero) != 1) {
                    list.add(value);
                }
            }
        }
    }

    // Decodes an obfuscated string constant with a rolling key stream.
    private static String decodeString(char mask, String state, String key, int adjust, String data) {
        // The strings become char arrays. Inside the lock the key and state arrays are cloned
        // before the updates below modify them.
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        // The lock serializes use of the static StreamDecodeState.index and current, which each
        // call reuses as its loop counter and last value.
        synchronized (StreamDecodeState.lock) {
            char[] keyCopy = (char[]) keyChars.clone();
            char[] stateCopy = (char[]) stateChars.clone();
            // mask is XORed into the first key char and adjust is added to the third state char,
            // so these two arguments select the key stream.
            keyCopy[0] = (char) (mask ^ keyCopy[0]);
            stateCopy[2] += (char) adjust;
            int length = dataChars.length;
            char[] output = new char[length];
            StreamDecodeState.index = 0;
            while (true) {
                int position = StreamDecodeState.index;
                if (position >= length) {
                    return new String(output);
                }
                // For position i the state char at (i+2)%4 feeds the sum, and slot (i+3)%4 is
                // overwritten in both arrays. For example, i=0 reads state[2] and writes slot 3,
                // and i=1 reads state[3] and writes slot 0.
                int next = (position + 2) % 4;
                int last = (position + 3) % 4;
                int product = keyCopy[position % 4] * 32718;
                char carry = stateCopy[next];
                // value is key[i%4]*32718 plus the carry, reduced modulo 65535, so it stays below
                // 65535. The new state char is the quotient of the matching sum by 65535 and
                // carries into later positions.
                char value = (char) ((product + carry) % 65535);
                StreamDecodeState.current = value;
                stateCopy[last] = (char) ((keyCopy[last] * 32718 + carry) / 65535);
                keyCopy[last] = value;
                int current = StreamDecodeState.index;
                // Each output char is the stream value XORed with the data char and with keySeed,
                // keyMask and charKey, so the output has the same length as data.
                output[current] = (char) (int) (value ^ dataChars[current] ^ keySeed ^ keyMask ^ charKey);
                StreamDecodeState.index = current + 1;
            }
        }
    }

    // Decodes an obfuscated string constant from the key tables, each char chained to the previous one.
    private static String decodeChars(short shift, int firstChar, int length, byte xorKey, int start) {
        String result;
        // The lock serializes the static ChainDecodeState fields that hold the read position, key,
        // count and last two characters.
        synchronized (ChainDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int adjust = keyAdjust;
            // count is the number of characters to build. A count of -1 means the real length is
            // stored in the key table at indexOffset + start, plus keyAdjust; it is read from
            // byteKeys when present and from shortKeys otherwise.
            int count = length + adjust;
            int zero = 0;
            int lengthStored;
            if (count == -1) {
                lengthStored = 1;
            } else {
                lengthStored = 0;
            }
            if (lengthStored != 0) {
                byte[] bytes = byteKeys;
                if (bytes != null) {
                    count = (byte) (bytes[indexOffset + start] + adjust);
                } else {
                    count = (short) (shortKeys[indexOffset + start] + adjust);
                }
            }
            // A count of zero or less skips the loop and returns an empty string.
            if (count > 0) {
                // Table reads move downward. With base = start + indexOffset, the first read is at
                // base + count - 2, plus one when the length came from the table. For example, a
                // count of 3 without a stored length reads base+1 and then base.
                ChainDecodeState.position = start + count - 2 + indexOffset + (lengthStored != 0 ? 1 : zero);
                ChainDecodeState.key = xorKey;
                // The first character comes straight from firstChar + charOffset, not from the
                // table.
                builder.append(ChainDecodeState.current = (char) (firstChar + charOffset));
                ChainDecodeState.previous = ChainDecodeState.current;
                ChainDecodeState.count = 1;
                while (ChainDecodeState.count < count) {
                    byte[] bytes = byteKeys;
                    if (bytes != null) {
                        byte value = bytes[ChainDecodeState.position--];
                        // Each further character is the previous one plus ((table value + shift)
                        // XOR xorKey), cut to a char, so every character depends on all earlier
                        // ones.
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((byte) (value + shift) ^ ChainDecodeState.key));
                    } else {
                        short value = shortKeys[ChainDecodeState.position--];
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((short) (value + shift) ^ ChainDecodeState.key));
                    }
                    builder.append(ChainDecodeState.current);
                    ChainDecodeState.previous = ChainDecodeState.current;
                    ChainDecodeState.count++;
                }
            }
            // The builder is read while the lock is still held, so no other call can change the
            // shared fields before the result is taken.
            result = builder.toString();
        }
        return result;
    }
}
