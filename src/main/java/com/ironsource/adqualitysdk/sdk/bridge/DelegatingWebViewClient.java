/*
 * Wraps two WebView clients so that every WebView callback reaches both of them: the secondary
 * client is called first inside a try/catch that logs any failure through ErrorLogger, then the
 * primary client runs, or the framework default when the primary is null. Return values, such as
 * intercepted responses and key or render handling, come only from the primary client or the
 * default. The one exception is URL loading, where the secondary client can block a load and can
 * pass that decision into a nested DelegatingWebViewClient. The invoke method returns either
 * wrapped client by name. All instances share static step counters and use decode and decrypt,
 * which build log strings from static tables while holding locks in ByteCipherState and
 * DecodeBuffer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.http.SslError;
import android.os.Message;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import androidx.annotation.RequiresApi;

import java.util.List;

public class DelegatingWebViewClient extends WebViewClient implements WebViewWatcher.JsInvoker, ClientCallback {
    // Stepped on every call; their parity selects alternative branches.
    private static int primaryCounter = 1;
    /**
     * Both counters are static, so every instance and thread steps the same pair. Each update
     * takes a non-negative sum modulo 128, so the values stay within 0..127.
     */
    private static int secondaryCounter;
    /**
     * Makes decode read from its byte source. This field and decodeFromChars are never reassigned
     * in this class.
     */
    private static boolean decodeFromBytes = true;
    /**
     * decode checks this flag only when decodeFromBytes is false; it then reads the char source
     * instead of the int codes.
     */
    private static boolean decodeFromChars = true;
    /**
     * decode subtracts this value from every table entry it looks up, after any offset has been
     * applied to the index.
     */
    private static int charShift = 156;
    /**
     * decode reads this lookup table while holding ByteCipherState.lock. Every code plus or minus
     * its offset must be a valid index into it.
     */
    private static char[] alphabet = {};
    /**
     * decrypt mixes these four key chars into its rounds: keyPart1 and keyPart3 go into the second
     * half of each pair, and keyPart2 and keyPart4 go into the first half.
     */
    private static char keyPart1 = '\u14ab';
    private static char keyPart2 = '\u6810';
    private static char keyPart3 = '\u83b2';
    private static char keyPart4 = '\u14f1';
    /**
     * Its results are the ones WebView receives. When it is null, each callback falls back to the
     * WebViewClient implementation in super.
     */
    private WebViewClient primaryClient;
    /**
     * Called first on every callback. Its return values are discarded, except in the URL-override
     * paths, where a true result blocks the load.
     */
    private WebViewClient secondaryClient;

    /**
     * Prepares client which forwards every method call to the secondary client, guarded by a try/catch,
     * and then to the primary client.
     */
    public DelegatingWebViewClient(WebViewClient primaryClient, WebViewClient secondaryClient) {
        // Neither argument is checked. A null primary makes every callback use the framework
        // default. A null secondary makes each callback throw a NullPointerException inside its
        // guarded try, which is logged, and the call then continues to the primary.
        this.primaryClient = primaryClient;
        this.secondaryClient = secondaryClient;
    }

    /**
     * Backs invoke for the first recognised method name and returns the primary client as stored.
     */
    private WebViewClient getFirstDelegate() {
        int next = primaryCounter + 13;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return primaryClient;
    }

    /**
     * Backs invoke for the second recognised name and returns the secondary client as a plain
     * Object, which invoke passes back unchanged.
     */
    private Object getSecondDelegate() {
        int current = primaryCounter;
        int next = current + 51;
        secondaryCounter = next % 128;
        int parity = next % 2;
        WebViewClient client = secondaryClient;
        int after = current + 63;
        secondaryCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return client;
    }

    // Whether the primary client is set and is a subclass of WebViewClient.
    private boolean hasCustomDelegate() {
        int current = secondaryCounter;
        int next = current + 107;
        primaryCounter = next % 128;
        int parity = next % 2;
        WebViewClient client = primaryClient;
        if (client != null) {
            current += 113;
            primaryCounter = current % 128;
            if (current % 2 == 0) {
                client.getClass().equals(WebViewClient.class);
                throw null;
            }
            // Only an exact WebViewClient instance is rejected; any subclass counts as custom. For
            // a plain base instance, overrideUrlLoading therefore calls super directly, which
            // gives the same default answer.
            if (!client.getClass().equals(WebViewClient.class)) {
                return true;
            }
        }
        int last = primaryCounter + 3;
        secondaryCounter = last % 128;
        int lastParity = last % 2;
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // The secondary call comes first and is wrapped, so if it throws, the primary client or
        // the default still receives the history update.
        try {
            secondaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable t) {
            // The tag and message strings are built only when a failure occurs, then passed with
            // the throwable and false to ErrorLogger.log. The exception is logged, not rethrown.
            ErrorLogger.log(decode(null, null, 127 - TextUtils.getOffsetBefore("", 0), "").intern(),
                    decrypt("", 42 - TextUtils.lastIndexOf("", '0')).intern(), t, false);
        }
        // The field is read into a local once, so the null check and the call both use the same
        // reference even if the field changes.
        WebViewClient client = primaryClient;
        if (client != null) {
            int next = secondaryCounter + 13;
            primaryCounter = next % 128;
            int parity = next % 2;
            client.doUpdateVisitedHistory(view, url, isReload);
            int after = secondaryCounter + 43;
            primaryCounter = after % 128;
            int afterParity = after % 2;
            return;
        }
        // Without a primary client the framework's own history handling runs, so the secondary
        // never replaces the default behaviour.
        super.doUpdateVisitedHistory(view, url, isReload);
        int next = secondaryCounter + 39;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            // The secondary sees the same dontResend and resend messages the primary will get
            // afterwards; this class sends neither of them itself.
            secondaryClient.onFormResubmission(view, dontResend, resend);
            int next = primaryCounter + 51;
            secondaryCounter = next % 128;
            int parity = next % 2;
        } catch (Throwable t) {
            String tag = decode(null, null, 175 - AndroidCharacter.getMirror('0'), "").intern();
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorLogger.log(tag,
                    decode(null, null, 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "").intern(), t, false);
        }
        // Unlike most callbacks here, the primary call is also guarded. Only Error is caught, so a
        // RuntimeException from the primary still reaches WebView.
        try {
            WebViewClient client = primaryClient;
            if (client == null) {
                // With no primary, the framework default decides which of the two messages is
                // sent.
                super.onFormResubmission(view, dontResend, resend);
                return;
            }
            int next = primaryCounter + 81;
            secondaryCounter = next % 128;
            int parity = next % 2;
            client.onFormResubmission(view, dontResend, resend);
        } catch (Error error) {
            ErrorLogger.log(decode(null, null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), "").intern(),
                    decrypt("", (ViewConfiguration.getScrollBarSize() >> 8) + 27).intern(), error, false);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        int next = primaryCounter + 87;
        secondaryCounter = next % 128;
        int parity = next % 2;
        try {
            // Called once for each resource URL the view loads. A secondary failure is logged and
            // does not stop the primary from seeing the same URL.
            secondaryClient.onLoadResource(view, url);
            int step = primaryCounter + 77;
            secondaryCounter = step % 128;
            int stepParity = step % 2;
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, 126 - ExpandableListView.getPackedPositionChild(0L), "").intern(),
                    decrypt("", TextUtils.getOffsetBefore("", 0) + 35).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onLoadResource(view, url);
            return;
        }
        // The primary call is not guarded, so any exception it throws propagates to WebView after
        // the secondary has already run.
        client.onLoadResource(view, url);
        int after = secondaryCounter + 27;
        primaryCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    @RequiresApi(api = 23)
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        int next = primaryCounter + 125;
        secondaryCounter = next % 128;
        boolean odd = next % 2 != 0;
        try {
            // The RequiresApi annotation marks this override as API 23 and later; earlier
            // platforms never call it. The secondary sees the commit before the primary.
            secondaryClient.onPageCommitVisible(view, url);
            if (odd) {
                int crash = 61 / 0;
            }
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, (ViewConfiguration.getScrollBarSize() >> 8) + 127, "").intern(),
                    decrypt("", Color.green(0) + 34).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            // The primary's handling replaces the default; super runs only when no primary is set.
            client.onPageCommitVisible(view, url);
            return;
        }
        super.onPageCommitVisible(view, url);
        int after = primaryCounter + 13;
        secondaryCounter = after % 128;
        if (after % 2 != 0) {
            int crash = 92 / 0;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Called when a page finishes loading. The secondary is notified first, so its view of
            // the page state is updated before the primary's onPageFinished code runs.
            secondaryClient.onPageFinished(view, url);
            int step = primaryCounter + 71;
            secondaryCounter = step % 128;
            int stepParity = step % 2;
        } catch (Throwable t) {
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.log(decode(null, null, 128 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1), "").intern(),
                    decrypt("", 35 - View.getDefaultSize(0, 0)).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onPageFinished(view, url);
            int next = primaryCounter + 61;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        int next = secondaryCounter + 45;
        primaryCounter = next % 128;
        boolean even = next % 2 == 0;
        client.onPageFinished(view, url);
        if (even) {
            throw null;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        int next = secondaryCounter + 1;
        primaryCounter = next % 128;
        int parity = next % 2;
        try {
            // The favicon may be null and is passed to both clients unchanged.
            secondaryClient.onPageStarted(view, url, favicon);
            int step = secondaryCounter + 69;
            primaryCounter = step % 128;
            int stepParity = step % 2;
        } catch (Throwable t) {
            float minVolume = AudioTrack.getMinVolume();
            ErrorLogger.log(decode(null, null, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, "").intern(),
                    decrypt("", TextUtils.lastIndexOf("", '0', 0) + 35).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onPageStarted(view, url, favicon);
            int after = secondaryCounter + 89;
            primaryCounter = after % 128;
            int afterParity = after % 2;
            return;
        }
        int after = primaryCounter + 77;
        secondaryCounter = after % 128;
        boolean even = after % 2 == 0;
        client.onPageStarted(view, url, favicon);
        if (!even) {
            throw null;
        }
    }

    @RequiresApi(api = 21)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            // The secondary receives the certificate request object first. The primary, or the
            // default when the primary is null, then receives the same object.
            secondaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, 127 - Color.alpha(0), "").intern(),
                    decrypt("", (ViewConfiguration.getTapTimeout() >> 16) + 48).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onReceivedClientCertRequest(view, request);
            int next = primaryCounter + 17;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        int next = primaryCounter + 45;
        secondaryCounter = next % 128;
        int parity = next % 2;
        client.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        int next = primaryCounter + 53;
        secondaryCounter = next % 128;
        int parity = next % 2;
        try {
            // This is the older four-argument error callback; the request-based overload further
            // down follows the same secondary-then-primary order.
            secondaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, "").intern(),
                    decrypt("", 84 - AndroidCharacter.getMirror('0')).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            int after = secondaryCounter + 117;
            primaryCounter = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return;
        }
        // The primary call has no try/catch, so its exceptions are not logged here and reach
        // WebView.
        client.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        int next = primaryCounter + 1;
        secondaryCounter = next % 128;
        boolean odd = next % 2 != 0;
        try {
            // The same HttpAuthHandler is given to both clients in turn; this class never answers
            // the auth request itself.
            secondaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            if (odd) {
                int crash = 18 / 0;
            }
        } catch (Throwable t) {
            float minVolume = AudioTrack.getMinVolume();
            ErrorLogger.log(decode(null, null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "").intern(),
                    decode(null, null, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, "").intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }
        client.onReceivedHttpAuthRequest(view, handler, host, realm);
        int after = secondaryCounter + 5;
        primaryCounter = after % 128;
        if (after % 2 == 0) {
            int crash = 46 / 0;
        }
    }

    @RequiresApi(api = 23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        int next = secondaryCounter + 87;
        primaryCounter = next % 128;
        boolean even = next % 2 == 0;
        try {
            // Only on API 23 and later. The secondary receives the request and the error response
            // before the primary does.
            secondaryClient.onReceivedHttpError(view, request, errorResponse);
            if (even) {
                throw null;
            }
        } catch (Throwable t) {
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.log(decode(null, null, (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 126, "").intern(),
                    decode(null, null, 127 - View.getDefaultSize(0, 0), "").intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onReceivedHttpError(view, request, errorResponse);
            return;
        }
        int after = secondaryCounter + 91;
        primaryCounter = after % 128;
        client.onReceivedHttpError(view, request, errorResponse);
        if (after % 2 == 0) {
            int crash = 63 / 0;
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        int next = secondaryCounter + 103;
        primaryCounter = next % 128;
        boolean even = next % 2 == 0;
        try {
            // The realm, account and args strings reach both clients untouched.
            secondaryClient.onReceivedLoginRequest(view, realm, account, args);
            if (even) {
                int crash = 24 / 0;
            }
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, 127 - TextUtils.getTrimmedLength(""), "").intern(),
                    decode(null, null, View.combineMeasuredStates(0, 0) + 127, "").intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            client.onReceivedLoginRequest(view, realm, account, args);
            int after = secondaryCounter + 77;
            primaryCounter = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return;
        }
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            // The secondary sees the SslErrorHandler before the primary. The primary, or the
            // framework default when there is none, then gets the same handler to proceed or
            // cancel.
            secondaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "").intern(),
                    decode(null, null, android.os.Process.getGidForName("") + 128, "").intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onReceivedSslError(view, handler, error);
            int next = secondaryCounter + 33;
            primaryCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        client.onReceivedSslError(view, handler, error);
        int next = primaryCounter + 125;
        secondaryCounter = next % 128;
        int parity = next % 2;
    }

    @RequiresApi(api = 26)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            // The secondary's answer is discarded. Only the primary's boolean, or the fixed value
            // below, goes back to WebView.
            secondaryClient.onRenderProcessGone(view, detail);
        } catch (Throwable t) {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorLogger.log(decode(null, null, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 127, "").intern(),
                    decrypt("", Color.blue(0) + 40).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            int next = secondaryCounter + 15;
            primaryCounter = next % 128;
            int parity = next % 2;
            boolean handled = client.onRenderProcessGone(view, detail);
            int after = secondaryCounter + 19;
            primaryCounter = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return handled;
        }
        // With no primary, the method reports the lost renderer as handled instead of calling
        // super. Under the WebView contract, this keeps the app process from being killed.
        return true;
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            // Both clients receive the same old and new scale factors, secondary first.
            secondaryClient.onScaleChanged(view, oldScale, newScale);
            int step = primaryCounter + 125;
            secondaryCounter = step % 128;
            int stepParity = step % 2;
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, 126 - TextUtils.indexOf("", '0'), "").intern(),
                    decode(null, null, ExpandableListView.getPackedPositionGroup(0L) + 127, "").intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            super.onScaleChanged(view, oldScale, newScale);
            int next = secondaryCounter + 47;
            primaryCounter = next % 128;
            if (next % 2 == 0) {
                int crash = 22 / 0;
            }
            return;
        }
        int next = primaryCounter + 113;
        secondaryCounter = next % 128;
        boolean odd = next % 2 != 0;
        client.onScaleChanged(view, oldScale, newScale);
        if (odd) {
            int crash = 37 / 0;
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        int next = secondaryCounter + 15;
        primaryCounter = next % 128;
        int parity = next % 2;
        try {
            // Both clients get the same cancel and continue messages; neither is sent by this
            // class.
            secondaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
            if (parity == 0) {
                throw null;
            }
            int step = primaryCounter + 25;
            secondaryCounter = step % 128;
            int stepParity = step % 2;
        } catch (Throwable t) {
            String tag = decode(null, null, 127 - TextUtils.indexOf("", ""), "").intern();
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.log(tag,
                    decrypt("", (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 38).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            int after = secondaryCounter + 123;
            primaryCounter = after % 128;
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
            if (after % 2 == 0) {
                int crash = 84 / 0;
            }
            return;
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            // A key event that WebView did not consume goes to the secondary, then to the primary
            // or the default.
            secondaryClient.onUnhandledKeyEvent(view, event);
            int step = primaryCounter + 101;
            secondaryCounter = step % 128;
            int stepParity = step % 2;
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, "").intern(),
                    decrypt("", 39 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            int next = secondaryCounter + 119;
            primaryCounter = next % 128;
            boolean odd = next % 2 != 0;
            client.onUnhandledKeyEvent(view, event);
            if (!odd) {
                throw null;
            }
            return;
        }
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        int next = secondaryCounter + 113;
        primaryCounter = next % 128;
        int parity = next % 2;
        try {
            // The secondary's response is discarded, so it can observe a request but cannot supply
            // its content. Only the primary's response, or super's, is returned.
            secondaryClient.shouldInterceptRequest(view, url);
            if (parity == 0) {
                int crash = 52 / 0;
            }
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, KeyEvent.getDeadChar(0, 0) + 127, "").intern(),
                    decrypt("", -16777173 - Color.rgb(0, 0, 0)).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            WebResourceResponse res = client.shouldInterceptRequest(view, url);
            int after = primaryCounter + 113;
            secondaryCounter = after % 128;
            if (after % 2 != 0) {
                int crash = 44 / 0;
            }
            return res;
        }
        // With no primary, the framework default response is returned; the secondary's response
        // never replaces it.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        int next = secondaryCounter + 79;
        primaryCounter = next % 128;
        boolean even = next % 2 == 0;
        try {
            // Again the secondary's answer is ignored. Whether WebView handles the key depends
            // only on the primary or the default.
            secondaryClient.shouldOverrideKeyEvent(view, event);
            if (even) {
                throw null;
            }
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, 126 - TextUtils.indexOf("", '0', 0, 0), "").intern(),
                    decrypt("", TextUtils.indexOf("", '0') + 44).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client == null) {
            return super.shouldOverrideKeyEvent(view, event);
        }
        int after = secondaryCounter + 75;
        primaryCounter = after % 128;
        int afterParity = after % 2;
        return client.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int next = primaryCounter + 85;
        secondaryCounter = next % 128;
        // The flag passed to overrideUrlLoading depends on the parity of the step counter. When
        // the flag is true, overrideUrlLoading returns true after consulting the secondary,
        // whatever the secondary answers.
        boolean handled = next % 2 != 0 ? overrideUrlLoading(view, url, true) : overrideUrlLoading(view, url, false);
        int after = secondaryCounter + 73;
        primaryCounter = after % 128;
        int afterParity = after % 2;
        return handled;
    }

    @Override
    public final Object invoke(String method, List<Object> params, CommandContext context) {
        int next = primaryCounter + 45;
        secondaryCounter = next % 128;
        int parity = next % 2;
        // A null method name throws a NullPointerException here, before any lookup.
        int hashCode = method.hashCode();
        int index;
        // The hash code is compared first and equals is checked second, as in a compiled string
        // switch. A hash match alone never selects a client; the decoded name must also be equal.
        if (hashCode != 368095040) {
            if (hashCode == 381550901 && method.equals(decode(null, null,
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, "").intern())) {
                int step = primaryCounter + 93;
                secondaryCounter = step % 128;
                int stepParity = step % 2;
                index = 0;
            } else {
                index = -1;
            }
        } else if (method.equals(decrypt("", Drawable.resolveOpacity(0, 0) + 18).intern())) {
            index = 1;
        } else {
            index = -1;
        }
        // Index 0 returns the primary through getFirstDelegate, index 1 returns the secondary
        // through getSecondDelegate, and any other name gives null.
        if (index != 0) {
            if (index != 1) {
                return null;
            }
            Object delegate = getSecondDelegate();
            int after = secondaryCounter + 89;
            primaryCounter = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return delegate;
        }
        return getFirstDelegate();
    }

    @RequiresApi(api = 24)
    private boolean overrideRequestLoading(WebView view, WebResourceRequest request, boolean exceptionHandlerCall) {
        int next = secondaryCounter + 25;
        primaryCounter = next % 128;
        boolean even = next % 2 == 0;
        try {
            boolean overridden;
            if (even) {
                overridden = secondaryClient.shouldOverrideUrlLoading(view, request);
                int crash = 88 / 0;
            } else {
                overridden = secondaryClient.shouldOverrideUrlLoading(view, request);
            }
            // When the secondary allows the load, only the counters move here; control then
            // reaches the combined check below.
            if (!overridden) {
                int step = secondaryCounter + 1;
                primaryCounter = step % 128;
                int stepParity = step % 2;
                if (!exceptionHandlerCall) {
                    int skip = secondaryCounter + 65;
                    primaryCounter = skip % 128;
                    int skipParity = skip % 2;
                }
            }
            // The load is blocked when the secondary returns true, or when the caller passed the
            // flag. The flag forces a block even when the secondary allows the load.
            if (overridden || exceptionHandlerCall) {
                WebViewClient client = primaryClient;
                // If the primary is itself a DelegatingWebViewClient, its own chain is run so that
                // its secondary also sees the blocked request. The nested call's result is ignored
                // because this call already returns true.
                if (client instanceof DelegatingWebViewClient) {
                    int step = primaryCounter + 73;
                    secondaryCounter = step % 128;
                    if (step % 2 == 0) {
                        ((DelegatingWebViewClient) client).overrideRequestLoading(view, request, true);
                    } else {
                        ((DelegatingWebViewClient) client).overrideRequestLoading(view, request, false);
                    }
                }
                int last = primaryCounter + 121;
                secondaryCounter = last % 128;
                int lastParity = last % 2;
                // Returning true tells WebView not to load the request; the primary's own
                // shouldOverrideUrlLoading is not called on this path.
                return true;
            }
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, "").intern(),
                    decode(null, null, 127 - (ViewConfiguration.getTapTimeout() >> 16), "").intern(), t, false);
        }
        // Any non-null primary is asked here, plain WebViewClient instances included. This differs
        // from the string overload, which uses hasCustomDelegate.
        WebViewClient client = primaryClient;
        if (client != null) {
            try {
                return client.shouldOverrideUrlLoading(view, request);
            } catch (Throwable t) {
                ErrorLogger.log(decode(null, null, View.MeasureSpec.getSize(0) + 127, "").intern(),
                        decrypt("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 56).intern(), t, false);
            }
        }
        // This is reached only when the secondary allowed the load and either there is no primary
        // or the primary failed.
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The string-URL form of the override chain. The secondary is asked first. A true answer, or a
     * true flag, blocks the load and forwards it into a nested DelegatingWebViewClient. Otherwise
     * a custom primary decides, or super when there is none.
     */
    private boolean overrideUrlLoading(WebView view, String url, boolean exceptionHandlerCall) {
        int next = secondaryCounter + 23;
        primaryCounter = next % 128;
        int parity = next % 2;
        try {
            // The secondary is always called, even when the flag is already true, so it sees every
            // URL. Its answer only matters when the flag is false.
            if (secondaryClient.shouldOverrideUrlLoading(view, url) || exceptionHandlerCall) {
                WebViewClient client = primaryClient;
                // The nested client is always called with the flag set, so it returns true after
                // consulting its own secondary and never reaches its own primary. Trace for two
                // levels: the outer secondary blocks, the inner secondary sees the URL, the inner
                // result is dropped, and the outer call returns true.
                if (client instanceof DelegatingWebViewClient) {
                    int step = primaryCounter + 3;
                    secondaryCounter = step % 128;
                    int stepParity = step % 2;
                    ((DelegatingWebViewClient) client).overrideUrlLoading(view, url, true);
                }
                return true;
            }
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern(),
                    decode(null, null, 127 - View.resolveSize(0, 0), "").intern(), t, false);
        }
        // Trace: the secondary returns false, the flag is false and the primary is an exact
        // WebViewClient, so this check fails and super answers. With a subclass primary, the
        // primary's answer is returned instead.
        if (hasCustomDelegate()) {
            try {
                return primaryClient.shouldOverrideUrlLoading(view, url);
            } catch (Throwable t) {
                ErrorLogger.log(decode(null, null, 127 - TextUtils.getOffsetBefore("", 0), "").intern(),
                        decrypt("", View.resolveSizeAndState(0, 0, 0) + 52).intern(), t, false);
            }
        }
        // Also reached when the custom primary throws, after that failure has been logged.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @RequiresApi(api = 24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // As with the string overload, counter parity picks the flag. A true flag makes the
        // request blocked once the secondary has seen it.
        int next = secondaryCounter + 11;
        primaryCounter = next % 128;
        return next % 2 == 0 ? overrideRequestLoading(view, request, true) : overrideRequestLoading(view, request, false);
    }

    @RequiresApi(api = 23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int next = secondaryCounter + 37;
        primaryCounter = next % 128;
        int parity = next % 2;
        try {
            // The request-based error callback (API 23 and later). The secondary sees the request
            // and the error before the primary, or before the default when there is no primary.
            secondaryClient.onReceivedError(view, request, error);
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, View.resolveSize(0, 0) + 127, "").intern(),
                    decrypt("", View.MeasureSpec.makeMeasureSpec(0, 0) + 36).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            int step = primaryCounter + 25;
            secondaryCounter = step % 128;
            int stepParity = step % 2;
            client.onReceivedError(view, request, error);
            return;
        }
        super.onReceivedError(view, request, error);
        int after = primaryCounter + 99;
        secondaryCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    @RequiresApi(api = 21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        int next = primaryCounter + 61;
        secondaryCounter = next % 128;
        boolean odd = next % 2 != 0;
        try {
            // The secondary's response is discarded, as in the string overload; a failure is
            // logged and the primary still runs.
            secondaryClient.shouldInterceptRequest(view, request);
            if (odd) {
                throw null;
            }
            int step = secondaryCounter + 43;
            primaryCounter = step % 128;
            int stepParity = step % 2;
        } catch (Throwable t) {
            ErrorLogger.log(decode(null, null, KeyEvent.getDeadChar(0, 0) + 127, "").intern(),
                    decrypt("", 42 - ExpandableListView.getPackedPositionChild(0L)).intern(), t, false);
        }
        WebViewClient client = primaryClient;
        if (client != null) {
            int after = secondaryCounter + 87;
            primaryCounter = after % 128;
            int afterParity = after % 2;
            // The primary's call is not guarded, so an exception it throws reaches WebView instead
            // of being logged.
            return client.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    // Maps each code, read back to front, through the alphabet table.
    private static String decode(int[] codes, String chars, int offset, String bytesSource) {
        // The first table lookup is only computed after the source is converted. When a charset
        // name is given, getBytes throws a checked exception if the platform does not recognise
        // it, and that exception leaves through rethrow.
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            String result;
            // The loop index and length live in static fields of ByteCipherState, so the lock
            // keeps concurrent decode calls from overwriting each other's position.
            synchronized (ByteCipherState.lock) {
                char[] table = alphabet;
                int shift = charShift;
                // Only one source is used per call. The byte source wins when its flag is set;
                // otherwise the chars, then the int codes. The unused sources may be null.
                if (decodeFromBytes) {
                    char[] decoded = new char[ByteCipherState.length = bytes.length];
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < ByteCipherState.length) {
                        int position = ByteCipherState.index;
                        // Output position i reads input element length-1-i, so the string comes
                        // out reversed. For a three-element source, position 0 reads element 2 and
                        // position 2 reads element 0. The offset is added to the code here, and
                        // Java bytes are signed.
                        decoded[position] = (char) (table[bytes[ByteCipherState.length - 1 - position] + offset] - shift);
                        ByteCipherState.index = position + 1;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[ByteCipherState.length = charCodes.length];
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < ByteCipherState.length) {
                        int position = ByteCipherState.index;
                        // In the char and int paths the offset is subtracted from the code instead
                        // of added, and the result must still land inside the table.
                        decoded[position] = (char) (table[charCodes[ByteCipherState.length - 1 - position] - offset] - shift);
                        ByteCipherState.index = position + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[ByteCipherState.length = codes.length];
                ByteCipherState.index = 0;
                while (ByteCipherState.index < ByteCipherState.length) {
                    int position = ByteCipherState.index;
                    decoded[position] = (char) (table[codes[ByteCipherState.length - 1 - position] - offset] - shift);
                    ByteCipherState.index = position + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable error) {
            // rethrow hands back any Throwable unchanged, checked ones included, without wrapping
            // it.
            throw rethrow(error);
        }
    }

    // Reverses a 16-round TEA-like cipher on each pair of chars.
    private static String decrypt(String data, int length) {
        // A null input becomes null here and then fails with a NullPointerException on
        // input.length inside the lock.
        char[] input = data != null ? data.toCharArray() : null;
        synchronized (DecodeBuffer.lock) {
            // The output buffer has the full input length; the length argument later trims padding
            // from the end, so it must not exceed the input length.
            char[] output = new char[input.length];
            DecodeBuffer.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = DecodeBuffer.index;
                if (position >= input.length) {
                    // The loop ends only when the shared index reaches the input length. Returning
                    // inside synchronized releases DecodeBuffer.lock.
                    return new String(output, 0, length);
                }
                block[0] = input[position];
                position++;
                // Chars are consumed in pairs, so the input length must be even; the second read
                // otherwise indexes past the end of the array.
                block[1] = input[position];
                // The round sum starts at 58224 and drops by 40503 each round; after the first
                // round it is 17721. It is kept as an int and never masked, so it goes negative in
                // later rounds.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // The arithmetic is done in int and cast back to char, so each half wraps
                    // modulo 65536. The second half is updated first using the old first half,
                    // then the first half is updated using the new second half.
                    char decoded = (char) (high - (low + sum ^ (low << 4) + keyPart1 ^ (low >>> 5) + keyPart3));
                    block[1] = decoded;
                    int mix = decoded + sum ^ (decoded << 4) + keyPart4;
                    block[0] = (char) (low - ((decoded >>> 5) + keyPart2 ^ mix));
                    sum -= 40503;
                }
                int target = DecodeBuffer.index;
                output[target] = block[0];
                output[target + 1] = block[1];
                // The pair is written back in place and the shared index moves on by two, which is
                // why the index lives under the same lock as the buffer.
                DecodeBuffer.index = target + 2;
            }
        }
    }

    /**
     * The unchecked cast to the type parameter erases at runtime, so any Throwable, checked or
     * not, is thrown as is. The RuntimeException return type lets callers write throw rethrow(...)
     * so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
