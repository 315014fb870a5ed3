/*
 * Connects WebViews to the BridgeBase message pipeline. attach gives each WebView a WebViewSession
 * in a weak map, makes the first one the primary session, and wires a PageListener plus a layout
 * listener before trying injection; page finishes, layout changes and one callback source re-run
 * that injection check. Inbound traffic from page starts, URL callbacks and BridgeBase is typed as
 * WebView and T, tagged or stripped, then passed on. configure sets the fields the listeners and
 * injection read, and config is only touched once enabled is true. detachAll unwires every
 * listener and forgets all sessions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the per-WebView data supplied by getViewData on each event; the bridge also listens to
 * layout changes of every attached WebView.
 */
public abstract class WebViewBridge<T> extends BridgeBase implements View.OnLayoutChangeListener {

    @Override
    public final void onMessage(JSONObject message, Object webView, Object viewData) {
        // Routing through deliverMessage means every inbound message gets the attached flag before
        // BridgeBase sees it; a non-WebView argument throws ClassCastException here.
        deliverMessage(message, (WebView) webView, (T) viewData);
    }

    /**
     * Failures in URL decoding or JSON parsing are logged and yield an empty object, as does empty
     * decoded text (without logging), so callers never receive null.
     */
    private static JSONObject parseJson(String data) {
        try {
            // The charset name passed to URLDecoder comes from decode; the system calls only feed
            // its numeric arguments.
            String json = URLDecoder.decode(data,
                    decode(Gravity.getAbsoluteGravity(0, 0) + 3, (android.os.Process.myTid() >> 22) + 5, true,
                    "", 126 - KeyEvent.getDeadChar(0, 0)).intern());
            if (!TextUtils.isEmpty(json)) {
                return new JSONObject(json);
            }
        } catch (Exception e) {
            // Both the log tag and the log message are produced by decode.
            float minVolume = AudioTrack.getMinVolume();
            String tag = decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11,
                    TextUtils.indexOf("", '0', 0, 0) + 17, true,
                    "",
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 155).intern();
            int shift = ExpandableListView.getPackedPositionChild(0L) + 9;
            int length = KeyEvent.keyCodeFromString("") + 18;
            float minVolume1 = AudioTrack.getMinVolume();
            DebugLog.logError(tag,
                    decode(shift, length, true,
                    "",
                    155 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1)).intern(), e);
        }
        return new JSONObject();
    }

    // Shifts each char by the offset, rotates the buffer left by "shift" and optionally reverses it.
    private static String decode(int shift, int length, boolean reverse, String input, int offset) {
        // Exactly length chars are read from input, so input must hold at least that many.
        char[] ch = input != null ? input.toCharArray() : null;

        // ShiftCipher's static fields serve as loop state, so the whole body holds
        // ShiftCipher.lock; without it concurrent callers would overwrite each other's index.
        synchronized (ShiftCipher.lock) {
            char[] result = new char[length];
            ShiftCipher.index = 0;
            while (ShiftCipher.index < length) {
                ShiftCipher.current = ch[ShiftCipher.index];
                // Each char becomes input + offset - charOffset, cut to 16 bits; for example 'a'
                // (97) with offset 155 gives 97 + 155 - 58 = 194.
                result[ShiftCipher.index] = (char) (ShiftCipher.current + offset);
                result[ShiftCipher.index] -= charOffset;
                ShiftCipher.index++;
            }

            // A shift of zero or less skips rotation, and shift must not exceed length. With
            // length 5 and shift 2, [a,b,c,d,e] becomes [c,d,e,a,b], and reversing then gives
            // [b,a,e,d,c].
            if (shift > 0) {
                ShiftCipher.shift = shift;
                char[] s = new char[length];
                System.arraycopy(result, 0, s, 0, length);
                System.arraycopy(s, 0, result, length - ShiftCipher.shift, ShiftCipher.shift);
                System.arraycopy(s, ShiftCipher.shift, result, 0, length - ShiftCipher.shift);
            }

            if (reverse) {
                char[] r = new char[length];
                ShiftCipher.index = 0;
                while (ShiftCipher.index < length) {
                    r[ShiftCipher.index] = result[length - ShiftCipher.index - 1];
                    ShiftCipher.index++;
                }
                result = r;
            }
            return new String(result);
        }
    }

    private void forwardMessage(JSONObject message, final WebView webView, final T viewData) {
        // The INTERNAL key is removed before BridgeBase.dispatch, so outgoing messages never carry
        // it.
        message.remove(JsonKeys.INTERNAL);

        super.dispatch(message, webView, viewData);
    }

    /**
     * Returns the primary session's WebView, or null before the first attach and after detachAll.
     */
    public final WebView getWebView() {
        if (session != null) {
            return session.getWebView();
        }
        return null;
    }

    @Override
    public final void dispatch(JSONObject message, Object target, Object metadata) {

        // Outbound entry from BridgeBase; casts and strips via forwardMessage.
        forwardMessage(message, (WebView) target, (T) metadata);
    }

    final void configure(String url, List<String> allowedPrefixes, boolean enabled, boolean autoInject, boolean emulate) {

        // Nothing here re-runs injection on WebViews already attached; the new values take effect
        // at the next page finish, layout change or callback, and allowedPrefixes is kept by
        // reference.
        this.enabled = enabled;
        this.config = new BridgeConfig(url, emulate);
        this.autoInject = autoInject;
        this.allowedPrefixes = allowedPrefixes;
    }

    public final void attach(WebView webView) {

        // Null and already-attached WebViews are ignored, so a repeat attach never adds a second
        // listener.
        if (webView == null || sessions.containsKey(webView)) {
            return;
        }
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        WebViewSession newSession = WebViewSession.create(webView,
                decode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8,
                (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 8, false,
                "",
                (ViewConfiguration.getScrollBarSize() >> 8) + 142).intern());
        // The first attached WebView keeps being the primary session.
        if (session == null) {
            session = newSession;
        }

        // Weak keys let a WebView's entry vanish once the WebView itself is no longer reachable
        // elsewhere.
        sessions.put(webView, newSession);

        // Each attach adds one listener to the shared list; detachAll later removes every listed
        // listener from every session.
        PageListener listener = createListener();
        listeners.add(listener);
        newSession.addListener(listener);
        // Injection is attempted at once so a page that is already loaded need not wait for a
        // later event.
        injectIfNeeded(webView);
        webView.addOnLayoutChangeListener(this);
    }

    public final void detachAll() {
        // Listeners must be removed before the list is cleared below, otherwise sessions would
        // keep calling them.
        for (WebView webView : sessions.keySet()) {
            webView.removeOnLayoutChangeListener(this);
            WebViewSession session = sessions.get(webView);
            for (PageListener listener : listeners) {
                session.removeListener(listener);
            }
        }
        listeners.clear();
        session = null;
        sessions.clear();
    }

    private void applyConfig(WebView webView) {
        config.injectIfNeeded(webView);
    }

    /**
     * Assumes webView is attached: every caller passes either the WebView just stored, one checked
     * with containsKey, or one reported by its own session's listener. An invisible WebView has
     * its session detached, yet config is still applied to it.
     */
    private void injectIfNeeded(WebView webView) {
        WebViewSession session = sessions.get(webView);

        if (this.enabled && session.isActive()) {
            if (!ViewUtils.isVisible(webView)) {
                session.detach();
            }
            applyConfig(webView);
        }
    }

    private MessageHub.Handler2 getHandler() {

        // Always the primary session's handler, whichever WebView raised the event; null once no
        // session is set.
        return session != null ? session.createHandler() : null;
    }

    private static void putWindowAttached(JSONObject message, WebView webView) {
        if (webView != null) {
            try {
                // A WebView counts as attached when it has a window token; a JSONException just
                // leaves the flag out and the message still goes on.
                boolean attached = webView.getWindowToken() != null;
                message.put(JsonKeys.ATTACHED, attached);
            } catch (JSONException ignored) {
            }
        }
    }

    public final void deliverMessage(JSONObject message, WebView webView, T viewData) {
        putWindowAttached(message, webView);

        super.onMessage(message, webView, viewData);
    }

    private PageListener createListener() {
        // One listener per attach; it reads autoInject and allowedPrefixes at event time, so
        // configure changes apply to existing listeners.
        return new PageListener() {
            // xorSeed drives decodeXor; roundKeys is the key material decryptBlocks copies on
            // every call.
            private static long xorSeed = 5432349160766696050L;
            private static int[] roundKeys = {};

            @Override
            public void onPageStarted(WebView webView, String url, boolean isLoading) {
                if (autoInject) {
                    if (allowedPrefixes == null || allowedPrefixes.isEmpty()) {
                        notifyPageEvent(webView, url, isLoading);
                    } else {
                        for (String prefix : allowedPrefixes) {
                            if (url.startsWith(prefix)) {
                                notifyPageEvent(webView, url, isLoading);
                                break;
                            }
                        }
                    }
                }
            }

            private void notifyPageEvent(WebView webView, String url, boolean isLoading) {
                // IS_LOADING is added only when true; on a JSONException the error is logged and
                // the partly filled message is still sent.
                JSONObject message = new JSONObject();
                try {
                    message.put(JsonKeys.URL, url);
                    message.put(JsonKeys.SOURCE,
                            decryptBlocks(new int[]{}, 2 - android.os.Process.getGidForName(""))
                            .intern());
                    message.put(JsonKeys.ORIGINAL_URL, webView.getOriginalUrl());
                    if (isLoading) {
                        message.put(JsonKeys.IS_LOADING, true);
                    }
                } catch (JSONException e) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    DebugLog.log(decodeXor("",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern(),
                            decryptBlocks(new int[]{}, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 27).intern()
                            + e.getLocalizedMessage());
                }
                sendPageEvent(message, webView, getHandler(), getViewData(webView));
            }

            @Override
            public void onPageFinished(WebView webView) {
                // A finished load re-runs the injection check for that WebView.
                injectIfNeeded(webView);
            }

            @Override
            public void sendMessage(WebView webView, String message) {
                try {
                    // The string is wrapped as {DATA: {MESSAGE, TYPE}} and posted back to the same
                    // WebView with this listener; any failure is logged with the last flag false.
                    JSONObject data = new JSONObject();
                    data.put(JsonKeys.MESSAGE, message);
                    data.put(JsonKeys.TYPE, JsonKeys.MESSAGE_TYPE);

                    JSONObject msg = new JSONObject();
                    msg.put(JsonKeys.DATA, data);
                    postTo(msg, webView, this, getViewData(webView));
                } catch (Exception e) {
                    float length = PointF.length(0.0F, 0.0F);
                    String tag = decodeXor("",
                            length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    ErrorReporter2.logError(tag,
                            decryptBlocks(new int[]{}, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 29)
                            .intern(), e, false);
                }
            }

            @Override
            public final void handleUrl(WebView view, String url, String message) {
                // The message must contain '?': text before the first one picks the handler and
                // the rest is data, e.g. "abc?x=1" gives source "abc" and data "x=1".
                String source = message.substring(0, message.indexOf('?'));
                String data = message.substring(message.indexOf('?') + 1);

                // Branches, in order: re-run injection, deliver the parsed data, run it as a
                // command with the primary handler, deliver it without INTERNAL, or report an
                // event; an unmatched source is ignored.
                if (source.equals(decodeXor("", TextUtils.indexOf("", "", 0)).intern())) {
                    injectIfNeeded(view);
                } else if (source.equals(decodeXor("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern())) {
                    JSONObject json = parseJson(data);
                    deliverMessage(json, view, getViewData(view));
                } else if (source.equals(decodeXor("", ViewConfiguration.getPressedStateDuration() >> 16).intern())) {
                    JSONObject json = parseJson(data);
                    processCommand(json, view, getHandler(), getViewData(view));
                } else if (source.equals(decryptBlocks(new int[]{}, 6 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    JSONObject json = parseJson(data);
                    json.remove(JsonKeys.INTERNAL);
                    deliverMessage(json, view, getViewData(view));
                } else if (source.equals(decryptBlocks(new int[]{}, 6 - View.MeasureSpec.getMode(0)).intern())) {
                    JSONObject json = parseJson(data);
                    int[] encoded = {917048271, 1969231369};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // optString turns each missing key into an empty string, so the report is sent
                    // even with incomplete data.
                    String sdkKey = json.optString(decryptBlocks(encoded,
                            4 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern());
                    String appKey = json.optString(decryptBlocks(new int[]{},
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 5).intern());
                    String userId = json.optString(decryptBlocks(new int[]{},
                            54 - AndroidCharacter.getMirror('0')).intern());
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    String extraData = json.optString(decodeXor("",
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1).intern());
                    ErrorReporter2.logEvent(sdkKey, appKey, userId, extraData);
                }
            }

            // 16-round Feistel decryption of 64-bit blocks packed as pairs of ints.
            private static String decryptBlocks(int[] m, int length) {
                // Each pair of ints is one 64-bit block split into 32-bit halves; 16 rounds XOR
                // the left half with a round key, mix it into the right through feistel and swap,
                // then the final swap is undone and both halves are XORed with keys 16 and 17.
                synchronized (BlockCipher.lock) {
                    char[] result = new char[4];
                    char[] key = new char[m.length << 1];
                    // Each call works on a fresh copy, so whatever expandKey does to chars never
                    // reaches the static roundKeys.
                    int[] chars = roundKeys.clone();

                    BlockCipher.index = 0;
                    while (BlockCipher.index < m.length) {
                        int position = BlockCipher.index;
                        result[0] = (char) (m[position] >> 16);
                        result[1] = (char) m[position];
                        result[2] = (char) (m[position + 1] >> 16);
                        result[3] = (char) m[position + 1];

                        BlockCipher.left = (result[0] << 16) + result[1];
                        BlockCipher.right = (result[2] << 16) + result[3];

                        BlockCipher.expandKey(chars);
                        for (int i = 0; i < 16; i++) {
                            BlockCipher.left ^= chars[i];
                            BlockCipher.right = BlockCipher.feistel(BlockCipher.left) ^ BlockCipher.right;

                            int temp = BlockCipher.left;
                            BlockCipher.left = BlockCipher.right;
                            BlockCipher.right = temp;
                        }

                        int temp = BlockCipher.left;
                        BlockCipher.left = BlockCipher.right;
                        BlockCipher.right = temp;

                        BlockCipher.right = temp ^ chars[16];
                        BlockCipher.left ^= chars[17];

                        int left = BlockCipher.left;
                        result[0] = (char) (left >>> 16);
                        result[1] = (char) left;
                        int right = BlockCipher.right;
                        result[2] = (char) (right >>> 16);
                        result[3] = (char) right;

                        BlockCipher.expandKey(chars);

                        // Output goes at twice the int index, four chars per block; the second
                        // block (index 2) fills key[4..7].
                        int index = BlockCipher.index;
                        key[index << 1] = result[0];
                        key[(index << 1) + 1] = result[1];
                        key[(index << 1) + 2] = result[2];
                        key[(index << 1) + 3] = result[3];

                        BlockCipher.index = index + 2;
                    }

                    // Only the first length chars are returned; anything after them is dropped.
                    return new String(key, 0, length);
                }
            }

            // XOR decoding; the first four chars of the prepared buffer act as the key.
            private static String decodeXor(String input, int offset) {
                char[] chars = input != null ? input.toCharArray() : null;
                synchronized (XorCipher.lock) {
                    char[] result = XorCipher.prepare(xorSeed, chars, offset);
                    // The first four chars of the prepared buffer are the key and are left out of
                    // the result.
                    XorCipher.index = 4;
                    while (XorCipher.index < result.length) {
                        XorCipher.position = XorCipher.index - 4;
                        int index = XorCipher.index;
                        // Char i is XORed with key char i % 4 and with (i - 4) * xorSeed cut to 16
                        // bits; for i = 5 that is key char 1 and 1 * xorSeed.
                        result[index] = (char) (result[index] ^ result[index % 4] ^ XorCipher.position * xorSeed);
                        XorCipher.index++;
                    }
                    return new String(result, 4, result.length - 4);
                }
            }
        };
    }

    @Override
    public final String getUrl(Object metadata) {
        // metadata is ignored; the value is whatever setUrl stored, null until then, and is
        // separate from the url given to configure.
        return url;
    }

    public final void setUrl(String url) {

        this.url = url;
    }

    private BridgeConfig config;

    private String url;

    abstract T getViewData(WebView webView);

    /**
     * A null list is ignored; null or repeated entries are skipped by attach.
     */
    public final void attachAll(List<WebView> webViews) {
        if (webViews == null) {
            return;
        }
        for (WebView webView : webViews) {
            attach(webView);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only WebViews in sessions are handled, and any Throwable is reported rather than thrown
        // back into the layout pass.
        try {
            if (v instanceof WebView) {
                if (sessions.containsKey((WebView) v)) {
                    injectIfNeeded((WebView) v);
                }
            }
        } catch (Throwable e) {
            ErrorReporter2.logError(decode(11 - TextUtils.indexOf("", "", 0, 0), 16 - (ViewConfiguration.getWindowTouchSlop() >> 8), true,
                    "",
                    (android.os.Process.myTid() >> 22) + 155).intern(),
                    decode((android.os.Process.myTid() >> 22) + 10, 22 - ExpandableListView.getPackedPositionChild(0L), false,
                    "",
                    155 - View.resolveSize(0, 0)).intern(), e, false);
        }
    }

    /**
     * Null or empty means page starts are not filtered by URL.
     */
    private List<String> allowedPrefixes;
    /**
     * Shared by all sessions, so detachAll removes each listener from every session.
     */
    private List<PageListener> listeners = new ArrayList<>();
    private Map<WebView, WebViewSession> sessions = new WeakHashMap<>();
    private boolean autoInject;
    private boolean enabled;
    /**
     * Primary session: the first attached WebView's, used for getWebView and getHandler.
     */
    private WebViewSession session;
    /**
     * Subtracted from every char in decode.
     */
    private static int charOffset = 58;
}
