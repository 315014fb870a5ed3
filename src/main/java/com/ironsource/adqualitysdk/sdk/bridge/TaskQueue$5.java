/*
 * Background task that downloads one configuration from a URL, stores it under a key and hands it
 * to a callback, deferring the request while the device is offline. execute runs fetchAndHandle,
 * which first checks the shared NetworkReceiver flag; when offline, scheduleRequest adds a
 * one-shot connectivity listener that asks TaskQueue to retry. When online, a 200 body passes
 * through processJson, which may turn it into a signed value, then a charset check, then storage,
 * and is finally posted to the callback through ThreadDispatcher. Other failures are rescheduled
 * for reconnection, trigger a refresh and re-enqueue, or are sent to ErrorReporter2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskQueue$5 extends BaseTask {
    private static int flowState = 1;
    /**
     * Mixed into every character by decodeString together with the position-dependent term.
     */
    private static long xorKey = -807611277183463849L;
    private static int flowCounter;
    final TaskQueue taskQueue;
    private ResponseCallback callback;
    private ConfigHolder config;
    private String key;
    private String url;

    // Decodes an obfuscated string constant by XOR-ing each char with a position-dependent key.
    private static String decodeString(String string, int i) {
        char[] chars = string != null ? string.toCharArray() : null;
        // The keyTable lock guards the shared position and cursor fields used during the loop.
        synchronized (CharDecoderState.keyTable) {
            CharDecoderState.position = i;
            char[] result = new char[chars.length];
            CharDecoderState.cursor = 0;
            while (true) {
                int index = CharDecoderState.cursor;
                if (index >= chars.length) {
                    return new String(result);
                }
                // Multiplying position by the index makes equal input characters map to different
                // outputs at different indexes.
                result[index] = (char) (chars[index] ^ CharDecoderState.position * index ^ xorKey);
                CharDecoderState.cursor++;
            }
        }
    }

    TaskQueue$5(TaskQueue taskQueue, String url, ConfigHolder config, String key, ResponseCallback callback) {
        this.taskQueue = taskQueue;
        this.url = url;
        this.config = config;
        this.key = key;
        this.callback = callback;
    }

    /**
     * Nothing is returned: a result reaches the caller only through the callback. Being offline at
     * the start means no HTTP call is made at all.
     */
    private void fetchAndHandle(final String url, final ConfigHolder config, final String key, final ResponseCallback callback) {
        if (!TaskQueue.getNetworkHolder(this.taskQueue).getReceiver().isConnected()) {
            int n7 = flowCounter + 35;
            flowState = n7 % 128;
            if (n7 % 2 == 0) {
                this.scheduleRequest(config, callback);
                int n11 = 88 / 0;
                return;
            }
            this.scheduleRequest(config, callback);
            return;
        }
        Exception error;
        // Leaving this block by break means the request failed with the stored exception.
        request: {
            HttpResponse response;
            // Leaving this block by break means there was no usable response body.
            notOk: {
                try {
                    // A null response leaves the notOk block and goes to the handling below it,
                    // which is also used for non-OK statuses.
                    response = HttpUtils.fetch(url);
                    if (response == null) {
                        break notOk;
                    }
                } catch (Exception exception) {
                    error = exception;
                    break request;
                }
                int n8 = flowCounter + 37;
                flowState = n8 % 128;
                try {
                    if (n8 % 2 == 0 ? response.getStatus().getCode() != 19526 : response.getStatus().getCode() != 200) {
                        break notOk;
                    }
                    // processJson throws JSONException for a body that is not valid JSON, and the
                    // catch below routes it to reschedule or report.
                    String string = processJson(HttpUtils.readBody(response));
                    // Content that the named charset cannot encode is reported and dropped:
                    // nothing is stored and the callback is not called.
                    if (!Charset.forName(decodeString("",
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 19139).intern()).newEncoder().canEncode(string)) {
                        ErrorReporter2.report(decodeString("", 49168 - TextUtils.lastIndexOf("", '0')).intern(),
                                new StringBuilder()
                                .append(decodeString("", 23173 - Color.blue(0)).intern()).append(url)
                                .append(decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 50111).intern()).toString(), null, false);
                        return;
                    }
                    // An empty result is neither stored nor delivered, and no error is reported.
                    if (!TextUtils.isEmpty(string)) {
                        // Storage is written first; delivery is posted to ThreadDispatcher, so the
                        // callback runs asynchronously, possibly after this method has returned.
                        TaskQueue.getStorage(this.taskQueue).store(key, string);
                        ThreadDispatcher.post(new TaskQueue$5$2(callback, key, string));
                    }
                } catch (Exception exception) {
                    error = exception;
                    break request;
                }
                int n10 = flowState + 101;
                flowCounter = n10 % 128;
                if (n10 % 2 != 0) {
                    int n11 = 10 / 0;
                }
                return;
            }
            // Handling for a null response or a non-OK status. While still connected, only a 403
            // or 404 on a URL containing the decoded marker triggers config.refresh and a new
            // enqueue; any other status ends here with no callback.
            try {
                if (TaskQueue.getNetworkHolder(this.taskQueue).getReceiver().isConnected()) {
                    if ((response.getStatus().getCode() == 403 || response.getStatus().getCode() == 404)
                            && url.contains(decodeString("", 1109 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        config.refresh();
                        this.taskQueue.enqueue(config, callback);
                    }
                    return;
                }
            } catch (Exception exception) {
                error = exception;
                break request;
            }
            // Connectivity was lost during the request, so it waits for a reconnect instead of
            // reporting an error.
            int n9 = flowCounter + 45;
            flowState = n9 % 128;
            int n13 = n9 % 2;
            try {
                this.scheduleRequest(config, callback);
                return;
            } catch (Exception exception) {
                error = exception;
            }
        }
        // For any caught exception, a device that has gone offline is treated as a connectivity
        // failure and rescheduled; otherwise the URL and the exception are reported.
        if (!TaskQueue.getNetworkHolder(this.taskQueue).getReceiver().isConnected()) {
            this.scheduleRequest(config, callback);
            int n14 = flowState + 27;
            flowCounter = n14 % 128;
            if (n14 % 2 != 0) {
                throw null;
            }
            return;
        }
        ErrorReporter2.report(decodeString("", 49169 - View.MeasureSpec.getMode(0)).intern(),
                new StringBuilder()
                .append(decodeString("", 63727 - TextUtils.getOffsetBefore("", 0)).intern()).append(url).toString(), error, false);
    }

    @Override
    public final void execute() {
        int n7 = flowState + 103;
        flowCounter = n7 % 128;
        if (n7 % 2 != 0) {
            this.fetchAndHandle(this.url, this.config, this.key, this.callback);
            throw null;
        }
        this.fetchAndHandle(this.url, this.config, this.key, this.callback);
    }

    /**
     * The listener removes itself before retrying, so it fires at most once, on the first
     * connectivity change of either kind. Removing itself mid-notification works because
     * NetworkReceiver iterates over a snapshot.
     */
    private void scheduleRequest(final ConfigHolder config, final ResponseCallback callback) {
        TaskQueue.getNetworkHolder(this.taskQueue).getReceiver().addListener(new ConnectivityListener() {

            @Override
            public final void onConnectionChanged() {
                TaskQueue.getNetworkHolder(taskQueue).getReceiver().removeListener(this);
                TaskQueue.retryRequest(taskQueue, config, callback);
            }
        });
        int n7 = flowCounter + 45;
        flowState = n7 % 128;
        int n8 = n7 % 2;
    }

    /**
     * If the JSON holds a non-empty value under the first decoded field, it returns
     * SignatureUtils.sign of that value with the queue secret and two further fields, which
     * optString yields as empty strings when absent. Otherwise it returns the input text
     * unchanged.
     */
    private static String processJson(String string) throws JSONException {
        JSONObject jSONObject = new JSONObject(string);
        long l = ExpandableListView.getPackedPositionForChild(0, 0);
        String value = jSONObject.optString(decodeString("",
                (l < 0L ? -1 : l == 0L ? 0 : 1) + 29270).intern());
        if (!TextUtils.isEmpty(value)) {
            String string2 = jSONObject.optString(decodeString("", 42508 - TextUtils.indexOf("", '0', 0)).intern());
            String string3 = jSONObject.optString(decodeString("", TextUtils.getOffsetAfter("", 0) + 26821).intern());
            String string4 = SignatureUtils.sign(value, TaskQueue.getSecret(), string2, string3);
            int n8 = flowCounter + 97;
            flowState = n8 % 128;
            if (n8 % 2 == 0) {
                int n9 = 0 / 0;
            }
            return string4;
        }
        int n7 = flowCounter + 3;
        flowState = n7 % 128;
        int n10 = n7 % 2;
        return string;
    }
}
