/*
 * Watches layout changes on attached views, finds WebViews and other views of a configured class
 * in the view tree, and attaches an observer to each new one so its events reach the BridgeBase
 * handlers. The constructor parses the JSON config into TrackingSettings and registers an attach
 * callback with ViewAttachMonitor, which adds one shared layout listener to each attached view.
 * Each layout change calls trackView, which checks the current and excluded activities and then,
 * on a dispatched task, collects matching views and hands a copy to trackViews, either at once or
 * deferred. trackViewTree either wires a WebViewObserver to each WebView not yet seen, or reports
 * a single view through handleComplete. Weak maps record which views were handled and which carry
 * the listener, and release undoes the listener and callback registration.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewLayoutTracker extends BridgeBase {
    /**
     * Parameters of the outer decodeString: it reads decodeTable and subtracts decodeShift, and
     * the two flags choose the input form, bytes first, then chars, otherwise the int code array.
     */
    private static int decodeShift = 151;
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;
    private static char[] decodeTable = {};
    /**
     * Each WebView given an observer, mapped to that observer. Weak keys let an entry disappear
     * once its WebView is no longer referenced elsewhere.
     */
    private final Map<WebView, BaseWebViewObserver> webViewStates = new WeakHashMap();
    /**
     * Used as a set of views already handled; the value is always this tracker. trackViewTree
     * checks it so a view that keeps changing layout gets only one observer, or only one
     * completion report.
     */
    private final Map<View, WebViewLayoutTracker> childTrackers = new WeakHashMap();
    /**
     * Views that currently carry layoutListener. onAttached adds entries, onDetached removes them,
     * and release uses the keys to detach the listener from every view still holding it.
     */
    private final Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap();
    /**
     * Optional extra test in isTrackable; when it is null, every view passes.
     */
    private ViewFilter viewFilter;
    private View.OnLayoutChangeListener layoutListener;
    /**
     * Replaced as a whole by configure. Starts as an empty instance so that fields read before
     * configure runs are empty lists rather than null.
     */
    TrackingSettings settings = new TrackingSettings();
    /**
     * Scratch list that each dispatched task in trackView clears and refills. It is copied before
     * trackViews runs, so later clears do not change the list being processed.
     */
    final List<View> trackedViews;
    private ViewAttachCallback attachCallback;
    /**
     * Loaded on first use from settings.className and then kept. A later configure with a
     * different class name does not reload it.
     */
    Class webViewClass;

    /**
     * trackedViews and settings are ready before setUpListeners registers the attach callback, so
     * a callback that fires right away finds a usable tracker.
     */
    WebViewLayoutTracker(JSONObject config, ViewFilter filter) {
        this.trackedViews = new ArrayList();
        this.configure(config, filter);
        this.setUpListeners();
    }

    /**
     * Returns null for every id.
     */
    @Override
    protected final String buildKey(Object id) {
        return null;
    }

    /**
     * A view passes only when the filter is absent, or when both its package matches
     * excludedPackages (an empty list matches everything) and the filter accepts it.
     */
    private boolean isTrackable(View view) {
        if(this.viewFilter == null) return true;
        else return isExcluded(view, settings.excludedPackages) && this.viewFilter.accepts(view);
    }

    /**
     * Swaps in new settings and filter without clearing childTrackers or webViewClass, so views
     * handled before stay handled.
     */
    final void configure(JSONObject config, ViewFilter filter) {
        this.settings = new TrackingSettings(config);
        this.viewFilter = filter;
    }

    /**
     * Undoes setUpListeners: clears the delegate, stops attach and detach callbacks, then removes
     * the shared listener from every view recorded as carrying it.
     */
    final void release() {
        this.setDelegate(null);
        ViewAttachMonitor.getInstance().unregister(this.attachCallback);
        // The keys are copied first because the map is cleared before the loop, and iterating the
        // live key set of a WeakHashMap while it changes would fail.
        Set<View> set = new HashSet(this.layoutListeners.keySet());
        this.layoutListeners.clear();
        Iterator iterator = set.iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            view.removeOnLayoutChangeListener(this.layoutListener);
        }

    }

    /**
     * Builds one layout listener shared by all views and an attach callback that adds it to or
     * removes it from each view, then registers the callback so attachment events start arriving.
     */
    private void setUpListeners() {
        this.layoutListener = new View.OnLayoutChangeListener() {
            // State for decodeMessage: byteTable is read when it is not null, otherwise
            // shortTable. charBase sets the first character, and lengthOffset and indexBase adjust
            // the length and table position.
            private static short[] shortTable;
            private static int charBase = -1072551805;
            private static int lengthOffset = 97;
            private static int indexBase = 1266084109;
            private static byte[] byteTable = {};

            // Decodes an obfuscated string constant.
            private static String decodeMessage(byte key, int index, int length, short shift, int first) {
                String result;
                // Holds the lock shared with other users of StreamCipherState, because the loop
                // counters and running character live in its static fields.
                synchronized (StreamCipherState.lock) {
                    StringBuilder builder = new StringBuilder();
                    int offset = lengthOffset;
                    // The output length is length plus lengthOffset. When that sum is exactly -1,
                    // the real length comes from the table entry at indexBase plus index, plus the
                    // offset.
                    int total = length + offset;
                    boolean totalFromTable = total == -1;
                    if (totalFromTable) {
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            total = (byte) (bytes[indexBase + index] + offset);
                        } else {
                            total = (short) (shortTable[indexBase + index] + offset);
                        }
                    }
                    // A length of zero or less gives an empty string.
                    if (total > 0) {
                        // Reading starts at the end of the slice and moves backwards, one entry
                        // further when the length was itself read from the table.
                        StreamCipherState.position = index + total - 2 + indexBase + (totalFromTable ? 1 : 0);
                        StreamCipherState.key = key;
                        // The first character is first plus charBase. Each later one adds to the
                        // character before it, so every character depends on all earlier ones.
                        builder.append(StreamCipherState.current = (char) (first + charBase));
                        StreamCipherState.previous = StreamCipherState.current;
                        StreamCipherState.count = 1;
                        while (StreamCipherState.count < total) {
                            byte[] bytes = byteTable;
                            if (bytes != null) {
                                byte value = bytes[StreamCipherState.position--];
                                // Next character = previous + ((entry + shift) XOR key), narrowed
                                // to char. For example, previous 100, entry 3, shift 2, key 1
                                // gives 100 + (5 XOR 1) = 104.
                                StreamCipherState.current = (char) (StreamCipherState.previous + ((byte) (value + shift) ^ StreamCipherState.key));
                            } else {
                                short value = shortTable[StreamCipherState.position--];
                                StreamCipherState.current = (char) (StreamCipherState.previous + ((short) (value + shift) ^ StreamCipherState.key));
                            }
                            builder.append(StreamCipherState.current);
                            StreamCipherState.previous = StreamCipherState.current;
                            StreamCipherState.count++;
                        }
                    }
                    result = builder.toString();
                }
                return result;
            }

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int left2, int top2, int right2, int bottom2) {
                try {
                    trackView(view);
                } catch (Throwable e) {
                    ErrorReporter.report(decodeMessage((byte) (69 - android.os.Process.getGidForName("")),
                            Drawable.resolveOpacity(0, 0) - 1266084109,
                            -83 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (short) ((ViewConfiguration.getLongPressTimeout() >> 16) - 54),
                            1072551891 - KeyEvent.normalizeMetaState(0)).intern(),
                            decodeMessage((byte) (TextUtils.indexOf("", "", 0, 0) + 121),
                            TextUtils.getTrimmedLength("") - 1266084096, -74 - TextUtils.getCapsMode("", 0, 0),
                            (short) (61 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                            View.resolveSize(0, 0) + 1072551874).intern(), e, false);
                }
            }
        };
        this.attachCallback = new ViewAttachCallback() {
            @Override
            public final void onAttached(View view) {
                // Recording the view here is what lets release find and detach the listener later.
                view.addOnLayoutChangeListener(layoutListener);
                layoutListeners.put(view, layoutListener);
            }
            @Override
            public final void onDetached(View view) {
                view.removeOnLayoutChangeListener(layoutListener);
                layoutListeners.remove(view);
            }
        };
        // Until this registration, no view receives the layout listener.
        ViewAttachMonitor.getInstance().register(this.attachCallback);
    }

    /**
     * Called from every layout change. Cheap checks run on the calling thread, and the view search
     * runs inside a task given to ThreadDispatcher.
     */
    public final void trackView(final View view) {

        try {
            // Class.forName throws when the configured class cannot be found. The catch below logs
            // that failure, and the next layout change tries again because the field is still
            // null.
            if(this.webViewClass == null) {
                this.webViewClass = Class.forName(this.settings.className);
            }

            // Nothing is tracked while no activity is current; the view is skipped, not queued.
            final Activity activity = ActivityTracker.getInstance().getCurrentActivity();

            if (activity == null) {
                return;
            }

            // The activity owning the view is looked up only when there are excluded activity
            // names. A view whose owning activity's class name is listed is skipped. A view with
            // no owning activity still goes on.
            if (!this.settings.excludedActivities.isEmpty()) {
                Activity trackedActivity = ViewFinder.findActivity(view);
                if (trackedActivity != null && this.settings.excludedActivities.contains(trackedActivity.getClass().getName())) {
                    return;
                }
            }

            // The task captures activity and view as final locals, while settings and webViewClass
            // are read when the task runs, so a configure in between changes what it uses.
            ThreadDispatcher.dispatch(new BaseTask() {
                @Override
                public final void run() {
                    WebViewLayoutTracker.this.trackedViews.clear();
                    collectViews(activity, view, webViewClass, settings.includeSubclasses, settings.viewTypes, settings.viewFilters, trackedViews);
                    // collectViews searches the view's subtree. The view itself is tested
                    // separately here and added when it matches the class, types and filters.
                    if(ViewFinder.matches(view, webViewClass, null, settings.viewTypes, settings.viewFilters)) {
                        trackedViews.add(view);
                    }

                    final List<View> views = new ArrayList(trackedViews);
                    // With deferred set (the config default), trackViews runs in a second
                    // dispatched task, using the copy made above.
                    if(settings.deferred) {
                        ThreadDispatcher.dispatchDeferred(new BaseTask() {
                            @Override
                            public final void run() {
                                trackViews(views);
                            }
                        });
                    } else {
                        trackViews(views);
                    }

                }
            });
        } catch (Throwable e) {
            // Logs a decoded message with the configured class name and the exception's localized
            // message, then returns; nothing is rethrown.
            DebugLog.log(decodeString(null, Color.green(0) + 127, null, "").intern(),
                    decodeString(null, 126 - android.os.Process.getGidForName(""), null, "").intern()
                    + this.settings.className
                    + decodeString(null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, "").intern()
                    + e.getLocalizedMessage());
        }

    }

    /**
     * With a view, only its subtree is searched. With a null view, the whole activity is searched.
     * Matches are appended to result, which is not cleared here.
     */
    static <E extends View> void collectViews(Activity activity, View view, Class<E> clazz, boolean subclasses, List<Integer> flags, List<String> tags, List<E> result) {
        if(view != null) {
            ViewFinder.findViews(view, clazz, false, subclasses, flags, tags, result);
        } else {
            ViewFinder.findViewsInActivity(activity, clazz, subclasses, flags, tags, result);
        }

    }

    // Returns true when the list is null or empty, or when the view's package starts with one of the listed prefixes.
    private static boolean isExcluded(View view, List<String> excluded) {
        if(excluded != null) {
            if (excluded.isEmpty()) {
                return true;
            } else {
                // Each listed entry is first shortened by shortenClassName. Empty results are
                // skipped, and the loop returns true at the first entry that prefixes the view's
                // package name, otherwise false once the list runs out.
                String packageName = view.getClass().getPackage().getName();
                Iterator iterator = excluded.iterator();

                String shortPackageName;
                do {
                    if(!iterator.hasNext()) {
                        return false;
                    }

                    shortPackageName = shortenClassName((String)iterator.next());
                } while(TextUtils.isEmpty(shortPackageName) || !packageName.startsWith(shortPackageName));

                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Splits the name on a decoded separator. Names with three pieces or fewer come back
     * unchanged, and longer ones keep only their first three pieces, joined with a decoded joiner.
     * Null or empty input returns null.
     */
    private static String shortenClassName(String className) {
        if(!TextUtils.isEmpty(className)) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            List pieces = Arrays.asList(className.split(decodeString(null,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null, "").intern()));
            // For example, a name that splits into five pieces keeps pieces 0 to 2, while one that
            // splits into three is returned as it was.
            if(pieces.size() <= 3) {
                return className;
            }

            long uptimeMillis = SystemClock.uptimeMillis();
            return TextUtils.join(decodeString(null, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, null,
                    "").intern(), pieces.subList(0, 3));
        } else {
            return null;
        }
    }

    /**
     * Processes the copied list by index. Each view goes through trackViewTree with the settings
     * current at this moment.
     */
    final void trackViews(List<View> views) {

        for(int i = 0; i < views.size(); ++i) {
            View view = (View)views.get(i);
            this.trackViewTree(view, this.settings);
        }

    }

    /**
     * Views that fail isTrackable are dropped silently. In the normal mode each WebView under the
     * view gets an observer once. In singleView mode the view itself is reported as complete.
     */
    private void trackViewTree(View view, TrackingSettings settings) {
        if(this.isTrackable(view)) {
            if(!settings.singleView) {
                final Class<WebView> clazz = WebView.class;
                List<WebView> controlList = new ArrayList();
                // Only WebView and its subclasses are searched here, whatever class trackView used
                // to collect the starting views. The view itself is added when it is a WebView.
                ViewFinder.findViews(view, clazz, false, settings.includeSubclasses, settings.viewTypes, settings.viewFilters, controlList);
                if(view instanceof WebView) {
                    controlList.add((WebView)view);
                }

                Iterator iterator = controlList.iterator();

                while(iterator.hasNext()) {
                    WebView control = (WebView)iterator.next();
                    // A WebView already in childTrackers is skipped, and so is one whose class
                    // name lacks packagePrefix. Rescanning on every layout change therefore does
                    // not stack observers.
                    if(this.childTrackers.get(control) == null && control.getClass().getName().startsWith(settings.packagePrefix)) {
                        WebViewObserver webViewObserver = new WebViewObserver();
                        this.webViewStates.put(control, webViewObserver);
                        // ids is split on a decoded separator into a list; an empty ids string
                        // passes null instead of a list.
                        webViewObserver.configure(settings.tag, TextUtils.isEmpty(settings.ids) ? null
                                : Arrays.asList(settings.ids.split(decodeString(null, (byte) KeyEvent.getModifierMetaStateMask() + 128, null, "").intern())),
                                settings.enabled, settings.trackAll, settings.recursive);
                        // Callbacks are set before the WebView is attached, so events raised
                        // during setWebView are already forwarded to this tracker.
                        webViewObserver.setCallbacks(this.createCallbacks());
                        webViewObserver.setWebView(control);
                        // The id is the hex form of the WebView's identity hash, for example 255
                        // becomes "ff".
                        webViewObserver.setId(Integer.toHexString(control.hashCode()));
                        // The view is marked only after its observer is fully set up.
                        this.childTrackers.put(control, this);
                    }
                }
            } else {
                // In singleView mode the first sighting marks the view and reports completion with
                // empty data and no activity. Later sightings report again only when
                // notifyOnRepeat is set.
                if(this.childTrackers.get(view) == null) {
                    this.childTrackers.put(view, this);
                    this.handleComplete(new JSONObject(), view, (Activity)null);
                } else if(settings.notifyOnRepeat) {
                    this.handleComplete(new JSONObject(), view, (Activity)null);
                }

            }
        }
    }

    /**
     * Each callback casts its control and activity arguments and forwards them to the handle
     * method of the same name, so a control that is not a WebView fails with ClassCastException.
     */
    private Pair2<WebView, Activity> createCallbacks() {
        return new BridgeEvents.Handler() {
            @Override
            public final void onEvent(JSONObject data, Object control, Object activity) {
                WebViewLayoutTracker.this.handleEvent(data, (WebView) control, (Activity) activity);
            }

            @Override
            public final void onStart(JSONObject data, Object control, Object activity) {
                WebViewLayoutTracker.this.handleStart(data, (WebView) control, (Activity) activity);
            }

            @Override
            public final void onCancel(JSONObject data, Object control, Object activity) {
                WebViewLayoutTracker.this.handleCancel(data, (WebView) control, (Activity) activity);
            }

            @Override
            public final void onComplete(JSONObject data, Object control, Object activity) {
                WebViewLayoutTracker.this.handleComplete(data, (WebView) control, (Activity) activity);
            }

            @Override
            public final void onError(JSONObject data, Object control, Object activity) {
                WebViewLayoutTracker.this.handleError(data, (WebView) control, (Activity) activity);
            }

            @Override
            public final void onStop(JSONObject data, Object control, Object value, Object activity) {
                WebViewLayoutTracker.this.handleStop(data, (WebView) control, value, (Activity) activity);
            }

            @Override
            public final void onProgress(JSONObject data, Object control, Object value, Object activity) {
                WebViewLayoutTracker.this.handleProgress(data, (WebView) control, value, (Activity) activity);
            }

            @Override
            public final void onResult(JSONObject data, Object control, Object result, Object activity) {
                WebViewLayoutTracker.this.handleResult(data, (WebView) control, result, (Activity) activity);
            }
        };
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String chars, int offset, int[] codes, String bytes) {
        // Output character i comes from the input read from the end: table[input[len-1-i] +
        // offset] for bytes, or table[input[len-1-i] - offset] for chars or codes, minus
        // decodeShift.
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String result;
            // Lock shared with other users of TableCipherState, whose static index and length
            // fields serve as the loop counters.
            synchronized (TableCipherState.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                // When decodeFromBytes is set, only the byte input is used and the other branches
                // never run. The char branch runs only when the byte flag is off.
                if (decodeFromBytes) {
                    char[] decoded = new char[TableCipherState.length = byteInput.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        // For example, with offset 3, shift 10 and a last byte of 2, the first
                        // output character is table[5] minus 10.
                        decoded[position] = (char) (table[byteInput[TableCipherState.length - 1 - position] + offset] - shift);
                        TableCipherState.index = position + 1;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[TableCipherState.length = charInput.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        decoded[position] = (char) (table[charInput[TableCipherState.length - 1 - position] - offset] - shift);
                        TableCipherState.index = position + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    int position = TableCipherState.index;
                    decoded[position] = (char) (table[codes[TableCipherState.length - 1 - position] - offset] - shift);
                    TableCipherState.index = position + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Every failure, checked or not, is rethrown unchanged through rethrow instead of
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Because T is erased, the cast is unchecked and any Throwable, even a checked one, is thrown
     * without being declared. The RuntimeException return type lets callers write throw rethrow(e)
     * so the compiler sees the method ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the parsed tracking options. It is read directly by the outer class, and its own
     * decoders produce the JSON key names it looks up.
     */
    public final class TrackingSettings {
        private static boolean decodeFromBytes = true;
        private static int decodeShift = 164;
        private static boolean decodeFromChars = true;
        private static char[] decodeTable = {};
        private static char[] rotatedTable = {};
        private boolean notifyOnRepeat;
        private boolean enabled;
        boolean deferred;
        boolean includeSubclasses;
        private boolean recursive;
        private boolean singleView;
        List<Integer> viewTypes;
        private String className;
        private List<String> excludedActivities;
        List<String> viewFilters;
        private List<String> excludedPackages;
        private String packagePrefix;
        private String tag;
        private boolean trackAll;
        private String ids;

        /**
         * Every list starts empty, never null, so isEmpty checks and ViewFinder calls work when
         * the config omits a list.
         */
        public TrackingSettings() {
            this.viewTypes = new ArrayList();
            this.excludedActivities = new ArrayList();
            this.viewFilters = new ArrayList();
            this.excludedPackages = new ArrayList();
        }

        /**
         * Missing string keys read as empty strings, and missing booleans read as false, except
         * enabled and deferred, which default to true.
         */
        public TrackingSettings(JSONObject config) {
            this();
            this.setClassName(config.optString(decodeString(null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, null,
                    "").intern()));
            this.setPackagePrefix(config.optString(decodeRotated(true, new int[]{}, "").intern()));
            this.setTag(config.optString(decodeRotated(true, new int[]{}, null).intern()));
            this.setTrackAll(config.optBoolean(decodeRotated(false, new int[]{}, "").intern()));
            config.optBoolean(decodeString(null, 127 - TextUtils.getCapsMode("", 0, 0), null, "").intern());
            this.setIds(config.optString(decodeString(null, KeyEvent.getDeadChar(0, 0) + 127, null, "").intern()));
            long uptimeMillis = SystemClock.uptimeMillis();
            this.setSingleView(config.optBoolean(decodeString(null, 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null,
                    "").intern()));
            this.setNotifyOnRepeat(config.optBoolean(decodeRotated(true, new int[]{}, "").intern()));
            this.setIncludeSubclasses(config.optBoolean(decodeString(null, 127 - TextUtils.indexOf("", "", 0), null,
                    "").intern()));
            // enabled defaults to true when the key is absent.
            this.setEnabled(config.optBoolean(decodeRotated(true, new int[]{}, "").intern(), true));
            this.setRecursive(config.optBoolean(decodeString(null, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null,
                    "").intern()));
            // deferred also defaults to true, so trackView normally runs trackViews in a second
            // task.
            this.setDeferred(config.optBoolean(decodeRotated(true, new int[]{}, null).intern(), true));
            // A missing array is passed to JsonUtils.toObjectList; when that yields null, the list
            // setters keep the empty defaults.
            this.setViewTypes(JsonUtils.toObjectList(config.optJSONArray(decodeRotated(true, new int[]{}, "").intern())));
            this.setExcludedActivities(JsonUtils.toObjectList(config.optJSONArray(decodeString(null, KeyEvent.normalizeMetaState(0) + 127, null,
                    "").intern())));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.setViewFilters(JsonUtils.toObjectList(config.optJSONArray(decodeString(null, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126,
                    null, "").intern())));
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            this.setExcludedPackages(JsonUtils.toObjectList(config.optJSONArray(decodeString(null,
                    126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null,
                    "").intern())));
        }

        /**
         * These setters store the value as given and return this.
         */
        private TrackingSettings setClassName(String className) {
            this.className = className;
            return this;
        }

        private TrackingSettings setPackagePrefix(String packagePrefix) {
            this.packagePrefix = packagePrefix;
            return this;
        }

        private TrackingSettings setTag(String tag) {
            this.tag = tag;
            return this;
        }

        private TrackingSettings setIds(String ids) {
            this.ids = ids;
            return this;
        }

        private TrackingSettings setTrackAll(boolean trackAll) {
            this.trackAll = trackAll;
            return this;
        }

        private TrackingSettings setSingleView(boolean singleView) {
            this.singleView = singleView;
            return this;
        }

        private TrackingSettings setNotifyOnRepeat(boolean allowedOnRepeat) {
            this.notifyOnRepeat = allowedOnRepeat;
            return this;
        }

        private TrackingSettings setIncludeSubclasses(boolean subclasses) {
            this.includeSubclasses = subclasses;
            return this;
        }

        private TrackingSettings setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        private TrackingSettings setRecursive(boolean recursive) {
            this.recursive = recursive;
            return this;
        }

        private TrackingSettings setDeferred(boolean deferred) {
            this.deferred = deferred;
            return this;
        }

        /**
         * The list setters ignore null, so a missing or unconvertible array leaves the empty list
         * from the no-argument constructor.
         */
        private TrackingSettings setViewTypes(List<Integer> viewTypes) {
            if(viewTypes != null) {
                this.viewTypes = viewTypes;
            }

            return this;
        }

        private TrackingSettings setExcludedActivities(List<String> excludedActivities) {
            if(excludedActivities != null) {
                this.excludedActivities = excludedActivities;
            }
            return this;
        }

        private TrackingSettings setViewFilters(List<String> viewFilters) {
            if(viewFilters != null) {
                this.viewFilters = viewFilters;
            }

            return this;
        }

        private TrackingSettings setExcludedPackages(List<String> excludedPackages) {
            if(excludedPackages != null) {
                this.excludedPackages = excludedPackages;
            }

            return this;
        }

        // Decodes an obfuscated string constant from a rotated character table.
        private static String decodeRotated(boolean reverse, int[] key, String bits) {
            // key holds start, length, shift and rotation in that order. A slice of rotatedTable
            // is copied, optionally unpacked with bits, rotated, optionally reversed, and finally
            // lowered by shift.
            try {
                byte[] bitBytes = bits != null ? bits.getBytes("") : null;
                String result;
                synchronized (ShiftCipherState.lock) {
                    int start = key[0];
                    int length = key[1];
                    int shift = key[2];
                    int rotation = key[3];
                    char[] source = rotatedTable;
                    char[] chars = new char[length];
                    System.arraycopy(source, start, chars, 0, length);
                    // Each character becomes twice the stored value plus its bit, minus the
                    // previous decoded character. For example, stored 50 with bit 1 after previous
                    // 0 gives 101, and stored 60 with bit 0 after that gives 120 - 101 = 19.
                    if (bitBytes != null) {
                        char[] decoded = new char[length];
                        ShiftCipherState.index = 0;
                        char previous = '\0';
                        while (ShiftCipherState.index < length) {
                            int position = ShiftCipherState.index;
                            if (bitBytes[position] == 1) {
                                decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                            } else {
                                decoded[position] = (char) ((chars[position] << 1) - previous);
                            }
                            previous = decoded[position];
                            ShiftCipherState.index = position + 1;
                        }
                        chars = decoded;
                    }
                    // Rotates left by rotation: copy[rotation..] moves to the front and the first
                    // rotation characters go to the end, so "abcde" with rotation 2 becomes
                    // "cdeab".
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    // Reversal runs after rotation, so the order of these two steps decides the
                    // result.
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            int position = ShiftCipherState.index;
                            reversed[position] = chars[length - position - 1];
                            ShiftCipherState.index = position + 1;
                        }
                        chars = reversed;
                    }
                    // Subtracts key[2], which equals shift, from every character, narrowed to
                    // char.
                    if (shift > 0) {
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            int position = ShiftCipherState.index;
                            chars[position] -= key[2];
                            ShiftCipherState.index = position + 1;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Decodes an obfuscated string constant.
        private static String decodeString(String chars, int offset, int[] codes, String bytes) {
            // Same algorithm as the outer decodeString, but with this class's own table, shift and
            // flags. It shares the TableCipherState lock with the outer version.
            try {
                byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
                char[] charInput = chars != null ? chars.toCharArray() : null;
                String result;
                synchronized (TableCipherState.lock) {
                    char[] table = decodeTable;
                    int shift = decodeShift;
                    if (decodeFromBytes) {
                        char[] decoded = new char[TableCipherState.length = byteInput.length];
                        TableCipherState.index = 0;
                        while (TableCipherState.index < TableCipherState.length) {
                            int position = TableCipherState.index;
                            decoded[position] = (char) (table[byteInput[TableCipherState.length - 1 - position] + offset] - shift);
                            TableCipherState.index = position + 1;
                        }
                        return new String(decoded);
                    }
                    if (decodeFromChars) {
                        char[] decoded = new char[TableCipherState.length = charInput.length];
                        TableCipherState.index = 0;
                        while (TableCipherState.index < TableCipherState.length) {
                            int position = TableCipherState.index;
                            decoded[position] = (char) (table[charInput[TableCipherState.length - 1 - position] - offset] - shift);
                            TableCipherState.index = position + 1;
                        }
                        return new String(decoded);
                    }
                    char[] decoded = new char[TableCipherState.length = codes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        decoded[position] = (char) (table[codes[TableCipherState.length - 1 - position] - offset] - shift);
                        TableCipherState.index = position + 1;
                    }
                    result = new String(decoded);
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Same unchecked rethrow as the outer class, so decodeRotated and decodeString can pass
         * any failure through unchanged.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
