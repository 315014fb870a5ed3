/*
 * Turns an ISAdQualitySegment into a JSON object and hands it to the EventReporter under a decoded
 * event name. buildSegmentJson starts from the segment's custom data and adds each standard field
 * only when it holds a set value; every key is decoded at call time by decryptString.
 * decryptString keeps its cursor and key in static CharDecoderState fields, so it holds
 * CharDecoderState.lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentSender {

    private final EventReporter sender;

    public SegmentSender(EventReporter sender) {
        this.sender = sender;
    }

    /**
     * A field equal to its unset marker (empty text, -1, -1.0, null or 0) is left out, so only
     * values the caller supplied reach the JSON; custom data entries go in first, and a standard
     * key with the same name overwrites them.
     */
    private static JSONObject buildSegmentJson(ISAdQualitySegment segment) {

        JSONObject json = new JSONObject(segment.getCustomData());
        try {
            if (!TextUtils.isEmpty(segment.getName())) {
                json.put(decryptString("",(TextUtils.indexOf("", "",0)+63853)).intern(), segment.getName());
            }

            if (segment.getAge() != -1) {
                int keyVariant = 2;
                // keyVariant is 2, so 2 % 2 is 0 and the second decode call always supplies the
                // age key.
                json.put((keyVariant%2!=0)?(decryptString("",(ViewConfiguration.getScrollBarSize()>>>126)+7677)).intern():(decryptString("",(ViewConfiguration.getScrollBarSize()>>8)+17137)).intern(), segment.getAge());
            }

            if (!TextUtils.isEmpty(segment.getGender())) {
                json.put(decryptString("",(TextUtils.indexOf("", "",0,0)+9781)).intern(), segment.getGender());
            }

            if (segment.getLevel() != -1) {
                json.put(decryptString("",(52998-(ExpandableListView.getPackedPositionForChild(0,0)<0L?-1:(ExpandableListView.getPackedPositionForChild(0,0)==0L?0:1)))).intern(), segment.getLevel());
            }

            // A null wrapper means the paying state is unset; otherwise the wrapped value from
            // get() is stored.
            if (segment.getIsPaying() != null) {
                json.put(decryptString("",(45971-View.MeasureSpec.makeMeasureSpec(0, 0))).intern(), segment.getIsPaying().get());
            }

            if (segment.getInAppPurchasesTotal() != -1.0) {
                json.put(decryptString("",(38851-KeyEvent.normalizeMetaState(0))).intern(), segment.getInAppPurchasesTotal());
            }

            if (segment.getUserCreationDate() != 0) {
                json.put(decryptString("",(8243-(ViewConfiguration.getScrollBarSize()>>8))).intern(), segment.getUserCreationDate());
            }
        } catch (JSONException e) {
            // return what was collected so far
        }

        // A JSONException skips the remaining puts, but fields added before it stay in the
        // returned object.
        return json;
    }

    public void send(ISAdQualitySegment segment) {
        // Builds the JSON fresh on each call, so later changes to the segment show up in the next
        // send.
        sender.report(decryptString("",(18617-View.resolveSize(0, 0))).intern(), buildSegmentJson(segment));
    }
    /**
     * Static mask XORed into every character that decryptString produces.
     */
    private static long key = 4306393692622303398L;

    // XOR-decodes an obfuscated string with the given per-call key
    private static String decryptString(String s, int key) {
        char[] data = s != null ? s.toCharArray() : (char[]) null;
        // The cursor and per-call key are shared static fields, so without this lock two
        // concurrent decodes would overwrite each other's position.
        synchronized (CharDecoderState.lock) {
            CharDecoderState.key = key;
            char[] result = new char[data.length];
            CharDecoderState.cursor = 0;
            while (CharDecoderState.cursor < data.length) {
                // Each output char is the input char XOR (per-call key times position) XOR the
                // static key, keeping the low 16 bits; at position 0 the middle term is zero, so
                // only the static key applies.
                result[CharDecoderState.cursor] = (char) (data[CharDecoderState.cursor] ^ CharDecoderState.key * CharDecoderState.cursor ^ SegmentSender.key);
                CharDecoderState.cursor++;
            }
            return new String(result);
        }
    }

}
