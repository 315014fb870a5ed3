package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class WebViewListenerBinder extends AbstractCommand {
    static int counter;
    static int stateIndex = 1;
    private static char xorKey = '\u0006';
    private static char[] keyChars = {};
    private static int[] keyInts = {};

    public static WebChromeClient getWebChromeClient(List<Object> from) {
        int state = stateIndex + 65;
        counter = state % 128;
        return ViewUtils.getChromeClient((WebView) ((state % 2 != 0)
                ? getArg(from, 1, WebView.class)
                : getArg(from, 0, WebView.class)));
    }

    public static WebViewClient getWebViewClient(List<Object> from) {
        int state = counter + 105;
        stateIndex = state % 128;
        int parity = state % 2;
        WebViewClient client = ViewUtils.getWebViewClient(getArg(from, 0, WebView.class));
        int state2 = stateIndex + 107;
        counter = state2 % 128;
        int parity2 = state2 % 2;
        return client;
    }

    public static WebViewSession getWebViewSession(List<Object> from) {
        int state = counter + 31;
        stateIndex = state % 128;
        WebView view;
        String s;
        if ((state % 2 == 0) ? false : true) {
            view = getArg(from, 0, WebView.class);
            s = decryptStringBlock(new int[]{},
                    ExpandableListView.getPackedPositionChild(0L) + 10);
        } else {
            view = getArg(from, 0, WebView.class);
            s = decryptStringBlock(new int[]{},
                    90 >>> ExpandableListView.getPackedPositionChild(0L));
        }
        return WebViewSession.create(view, s.intern());
    }

    public static Object stopWebViewSession(List<Object> from) {
        int state = stateIndex + 97;
        counter = state % 128;
        ((WebViewSession) ((state % 2 == 0)
            ? getArg(from, 0, WebViewSession.class)
            : getArg(from, 1, WebViewSession.class))).stop();
        int state1 = counter + 67;
        stateIndex = state1 % 128;
        int parity1 = state1 % 2;
        return null;
    }

    public static Object startWebViewSession(List<Object> from) {
        int state = stateIndex + 43;
        counter = state % 128;
        int parity = state % 2;
        getArg(from, 0, WebViewSession.class).start();
        int state2 = counter + 99;
        stateIndex = state2 % 128;
        int parity2 = state2 % 2;
        return null;
    }

    public static boolean isValueNull(List<Object> from) {
        int state = stateIndex + 49;
        counter = state % 128;
        int parity = state % 2;
        boolean isNull = ReflectionHelper.isNull(getArg(from, 0, Object.class));
        int state2 = stateIndex + 31;
        counter = state2 % 128;
        int parity2 = state2 % 2;
        return isNull;
    }

    public static Object getTrackerValue(List<Object> from) {
        BidTracker tracker;
        int state1;
        int state = counter + 101;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            tracker = getArg(from, 0, BidTracker.class);
            if (tracker == null) {
                state1 = counter + 43;
                stateIndex = state1 % 128;
                int parity1 = state1 % 2;
                return null;
            }
        } else {
            tracker = getArg(from, 0, BidTracker.class);
            if ((tracker != null ? 0 : 1) != 0) {
                state1 = counter + 43;
                stateIndex = state1 % 128;
                int parity1 = state1 % 2;
                return null;
            }
        }
        int state2 = counter + 11;
        stateIndex = state2 % 128;
        int parity2 = state2 % 2;
        Object value = tracker.getValue();
        int state4 = stateIndex + 117;
        counter = state4 % 128;
        if ((state4 % 2 != 0 ? 0 : 1) != 1) {
            int unused = 51 / 0;
        }
        return value;
    }

    public static View.OnTouchListener getViewTouchListener(List<Object> from) {
        int state = stateIndex + 29;
        counter = state % 128;
        int parity = state % 2;
        View.OnTouchListener listener = VideoViewHelper.getTouchListener(getArg(from, 0, View.class));
        int state2 = stateIndex + 49;
        counter = state2 % 128;
        if ((state2 % 2 == 0 ? 1 : 0) != 1) {
            throw null;
        }
        return listener;
    }

    public static Object registerAdEvent(List<Object> from) {
        int state = counter + 71;
        stateIndex = state % 128;
        int parity = state % 2;
        AdEvent event = getArg(from, 0, AdEvent.class);
        EventRegistry.getInstance().register(event);
        int state2 = stateIndex + 83;
        counter = state2 % 128;
        int parity2 = state2 % 2;
        return null;
    }

    public static Object unregisterAdEvent(List<Object> from) {
        int state = counter + 11;
        stateIndex = state % 128;
        int parity = state % 2;
        AdEvent event = getArg(from, 0, AdEvent.class);
        EventRegistry.getInstance().unregister(event);
        int state2 = counter + 43;
        stateIndex = state2 % 128;
        if ((state2 % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return null;
    }

    static List prependArgs(List existing, Object[] values) {
        int state = counter + 3;
        stateIndex = state % 128;
        if ((state % 2 == 0 ? 0 : 1) != 1) {
            buildArgList(existing, values);
            throw null;
        }
        List<Object> list = buildArgList(existing, values);
        int state2 = stateIndex + 65;
        counter = state2 % 128;
        int parity2 = state2 % 2;
        return list;
    }

    public final Object newCallbackTask(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        ExecuteTask o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            List callArgs = getListArg(args, 1);
            boolean flag = getBooleanArg(args, 2);
            o = new ExecuteTask(this, callArgs, flag, target, group, call);
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(
                            ExpandableListView.getPackedPositionChild(0L) + 38,
                            (byte) (TextUtils.indexOf("", '0', 0) + 125), "")
                            .intern(),
                    e);
            return null;
        }
        int state = stateIndex + 89;
        counter = state % 128;
        int parity = state % 2;
        return o;
    }

    public final Object newTouchListener(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        TouchListenerWrapper.TouchListener o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            List extra = getListArg(args, 1);
            WebViewListenerBinder self = this;
            o = new TouchListenerWrapper.TouchListener() {
                @Override
                public final boolean onTouch(TouchListenerWrapper wrapper,
                        View view, MotionEvent motionEvent) {
                    return target.invoke(group,
                            call,
                            WebViewListenerBinder.prependArgs(extra,
                            new Object[]{this, wrapper, view, motionEvent})).toBoolean();
                }
            };
        } catch (Exception e) {
            String name = call.getName();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float maxVolume = AudioTrack.getMaxVolume();
            Logger.error(name,
                    decryptString(
                            (zoomControlsTimeout < 0L ? -1
                                    : zoomControlsTimeout == 0L ? 0 : 1) + 33,
                            (byte) ((maxVolume > 0.0F ? 1
                                    : maxVolume == 0.0F ? 0
                                            : -1) + 46),
                            "").intern(),
                    e);
            return null;
        }
        int state = counter + 55;
        stateIndex = state % 128;
        int parity = state % 2;
        return o;
    }

    public final Object newMediaPreparedListener(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        PreparedListenerWrapper.PreparedHandler o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            List extra = getListArg(args, 1);
            WebViewListenerBinder self = this;
            o = new PreparedListenerWrapper.PreparedHandler() {
                @Override
                public final void onPrepared(PreparedListenerWrapper wrapper,
                        MediaPlayer mediaPlayer) {
                    target.invoke(group,
                            call,
                            WebViewListenerBinder.prependArgs(extra,
                            new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(new int[] {},
                            44 - TextUtils.indexOf("", "", 0)).intern(),
                    e);
            return null;
        }
        int state = stateIndex + 23;
        counter = state % 128;
        if ((state % 2 != 0 ? 87 : 58) == 87) {
            throw null;
        }
        return o;
    }

    public final Object newMediaInfoListener(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        InfoListenerWrapper.InfoHandler o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            List extra = getListArg(args, 1);
            WebViewListenerBinder self = this;
            o = new InfoListenerWrapper.InfoHandler() {
                @Override
                public final boolean handleInfo(InfoListenerWrapper wrapper,
                        MediaPlayer mediaPlayer, int what, int detail) {
                    return target.invoke(group,
                            call,
                            WebViewListenerBinder.prependArgs(extra,
                            new Object[]{this, wrapper, mediaPlayer,
                            Integer.valueOf(what),
                            Integer.valueOf(detail)})).toBoolean();
                }
            };
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(new int[] {},
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 40)
                            .intern(),
                    e);
            return null;
        }
        int state = counter + 27;
        stateIndex = state % 128;
        if ((state % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        return o;
    }

    public final AdEvent newCallback(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        TargetEntry target = getArg(args, 0, TargetEntry.class);
        List extra = new ArrayList();
        if ((args.size() > 1 ? 0 : 1) != 1) {
            int state = stateIndex + 41;
            counter = state % 128;
            extra.addAll((Collection) ((state % 2 != 0 ? 71 : 42) != 71
                    ? getArg(args, 1, List.class)
                    : getArg(args, 0, List.class)));
        }
        if (target != null) {
            AdTask o = new AdTask(extra, target, group, call);
            int state = stateIndex + 79;
            counter = state % 128;
            int parity = state % 2;
            return o;
        }
        return null;
    }

    public final Object newViewClickListener(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        int one;
        ClickListenerWrapper.ClickHandler o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            one = 1;
            List extra = getListArg(args, 1);
            WebViewListenerBinder self = this;
            o = new ClickListenerWrapper.ClickHandler() {
                @Override
                public final void handleClick(ClickListenerWrapper wrapper,
                        View view) {
                    target.invoke(group,
                            call,
                            WebViewListenerBinder.prependArgs(extra,
                            new Object[]{this, wrapper, view}));
                }
            };
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(
                            (android.os.Process.myTid() >> 22) + 34,
                            (byte) (46 - TextUtils.indexOf("", '0', 0)), "")
                            .intern(),
                    e);
            return null;
        }
        int state = counter + 61;
        stateIndex = state % 128;
        if ((state % 2 == 0 ? 0 : one) != 0) {
            return o;
        }
        int unused = 62 / 0;
        return o;
    }

    public final Object setOnTouchListener(List<Object> args) {
        int zero = 0;
        View view = getArg(args, 0, View.class);
        TouchListenerWrapper.TouchListener listener = getArg(args, 1,
                TouchListenerWrapper.TouchListener.class);
        if ((getBooleanArg(args, 2) ? 1 : 0) != 1) {
            VideoViewHelper.setOnTouchListener(view, new TouchForwarder(listener));
        } else {
            int state1 = stateIndex + 125;
            counter = state1 % 128;
            int parity1 = state1 % 2;
            VideoViewHelper.setOnTouchListener(view, listener);
        }
        int state = stateIndex + 123;
        counter = state % 128;
        if ((state % 2 == 0 ? 1 : zero) == 0) {
            throw null;
        }
        return null;
    }

    public final Object newBroadcastReceiver(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        ReceiverCallback o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            List extra = getListArg(args, 1);
            boolean flag = getBooleanArg(args, 2);
            o = new ReceiverCallback(this, flag, target, group, call, extra);
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(new int[] {},
                            32 - (ViewConfiguration.getTouchSlop() >> 8))
                            .intern(),
                    e);
            return null;
        }
        int state = stateIndex + 63;
        counter = state % 128;
        int parity = state % 2;
        return o;
    }

    public final Object newMediaCompletionListener(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        CompletionListenerWrapper.CompletionHandler o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            List extra = getListArg(args, 1);
            WebViewListenerBinder self = this;
            o = new CompletionListenerWrapper.CompletionHandler() {
                @Override
                public final void handleCompletion(
                        CompletionListenerWrapper wrapper,
                        MediaPlayer mediaPlayer) {
                    target.invoke(group,
                            call,
                            WebViewListenerBinder.prependArgs(extra,
                            new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(new int[] {},
                            (ViewConfiguration.getTapTimeout() >> 16) + 46)
                            .intern(),
                    e);
            return null;
        }
        int state = counter + 99;
        stateIndex = state % 128;
        if ((state % 2 == 0 ? 38 : 90) == 38) {
            throw null;
        }
        return o;
    }

    public final Object newDualCallbackTask(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        DualTask o;
        try {
            TargetEntry target1 = getArg(args, 0, TargetEntry.class);
            TargetEntry target2 = getArg(args, 1, TargetEntry.class);
            List extra = getListArg(args, 2);
            boolean flag = getBooleanArg(args, 3);
            o = new DualTask(this, target1, target2, extra, flag, group, call);
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(new int[] {},
                            TextUtils.lastIndexOf("", '0') + 43).intern(),
                    e);
            return null;
        }
        int state = stateIndex + 89;
        counter = state % 128;
        int parity = state % 2;
        return o;
    }

    public static View.OnClickListener getViewClickListener(List<Object> from) {
        int state = counter + 43;
        stateIndex = state % 128;
        View.OnClickListener listener = VideoViewHelper.getClickListener((View) ((state % 2 == 0)
                ? getArg(from, 1, View.class)
                : getArg(from, 0, View.class)));
        int state2 = stateIndex + 29;
        counter = state2 % 128;
        if ((state2 % 2 == 0 ? 0 : 1) != 0) {
            throw null;
        }
        return listener;
    }

    public final Object setMediaCompletionHandler(List<Object> args) {
        int state = stateIndex + 11;
        counter = state % 128;
        int parity = state % 2;
        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        CompletionListenerWrapper.CompletionHandler handler = getArg(args, 1,
                CompletionListenerWrapper.CompletionHandler.class);
        if ((getBooleanArg(args, 2) ? 38 : 4) != 4) {
            int state2 = stateIndex + 95;
            counter = state2 % 128;
            int parity2 = state2 % 2;
            VideoViewHelper.setCompletionHandler(player, handler);
        } else {
            VideoViewHelper.setCompletionHandler(player, new MediaCompletionForwarder(handler));
        }
        return null;
    }

    public final Object setMediaSeekHandler(List<Object> args) {
        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        SeekListenerWrapper.SeekHandler handler = getArg(args, 1,
                SeekListenerWrapper.SeekHandler.class);
        if ((getBooleanArg(args, 2) ? 46 : 81) != 81) {
            VideoViewHelper.setSeekHandler(player, handler);
        } else {
            VideoViewHelper.setSeekHandler(player, new SeekForwarder(handler));
            int state = counter + 101;
            stateIndex = state % 128;
            int parity = state % 2;
        }
        int state2 = stateIndex + 17;
        counter = state2 % 128;
        int parity2 = state2 % 2;
        return null;
    }

    public final Object setMediaInfoHandler(List<Object> args) {
        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        InfoListenerWrapper.InfoHandler handler = getArg(args, 1,
                InfoListenerWrapper.InfoHandler.class);
        if ((!getBooleanArg(args, 2) ? 1 : 0) != 1) {
            int state = stateIndex + 47;
            counter = state % 128;
            int parity = state % 2;
            VideoViewHelper.setInfoHandler(player, handler);
        } else {
            VideoViewHelper.setInfoHandler(player, new InfoForwarder(handler));
            int state = counter + 105;
            stateIndex = state % 128;
            int parity = state % 2;
        }
        return null;
    }

    public final Object setMediaPreparedHandler(List<Object> args) {
        int state = stateIndex + 81;
        counter = state % 128;
        int parity = state % 2;
        int zero = 0;
        MediaPlayer player;
        PreparedListenerWrapper.PreparedHandler handler;
        if ((parity != 0 ? 0 : 1) != 0) {
            player = getArg(args, 0, MediaPlayer.class);
            handler = getArg(args, 1, PreparedListenerWrapper.PreparedHandler.class);
            if ((!getBooleanArg(args, 2) ? 1 : zero) != 1) {
                VideoViewHelper.setPreparedHandler(player, handler);
                int state2 = stateIndex + 11;
                counter = state2 % 128;
                int parity2 = state2 % 2;
                return null;
            }
        } else {
            player = getArg(args, 0, MediaPlayer.class);
            handler = getArg(args, 1, PreparedListenerWrapper.PreparedHandler.class);
            if (getBooleanArg(args, 3)) {
                VideoViewHelper.setPreparedHandler(player, handler);
                int state2 = stateIndex + 11;
                counter = state2 % 128;
                int parity2 = state2 % 2;
                return null;
            }
        }
        VideoViewHelper.setPreparedHandler(player, new PreparedForwarder(handler));
        int state2 = stateIndex + 11;
        counter = state2 % 128;
        int parity2 = state2 % 2;
        return null;
    }

    public final Object setViewOnClickListener(List<Object> args) {
        int state = counter + 35;
        stateIndex = state % 128;
        int parity = state % 2;
        View view = getArg(args, 0, View.class);
        int one = 1;
        ClickListenerWrapper.ClickHandler handler = getArg(args, 1,
                ClickListenerWrapper.ClickHandler.class);
        if ((getBooleanArg(args, 2) ? 21 : 29) != 29) {
            VideoViewHelper.setOnClickListener(view, handler);
        } else {
            VideoViewHelper.setOnClickListener(view, new ClickForwarder(handler));
        }
        int state3 = stateIndex + 93;
        counter = state3 % 128;
        if ((state3 % 2 != 0 ? 0 : one) != 0) {
            return null;
        }
        int unused = 25 / 0;
        return null;
    }

    // Decodes an obfuscated string by substituting character pairs through the key grid.
    private static String decryptString(int length, byte adjustment, String content) {
        char[] chars = (char[]) (content != null ? content.toCharArray() : content);
        String result;
        synchronized (CipherState.lock) {
            char[] grid = keyChars;
            char subst = xorKey;
            char[] output = new char[length];
            int len = length;
            if (len % 2 != 0) {
                len--;
                char c = (char) (chars[len] - adjustment);
                output[len] = c;
            }
            if (len > 1) {
                CipherState.index = 0;
                while (CipherState.index < len) {
                    CipherState.charA = chars[CipherState.index];
                    CipherState.charB = chars[CipherState.index + 1];
                    if (CipherState.charA == CipherState.charB) {
                        char c = (char) (CipherState.charA - adjustment);
                        output[CipherState.index] = c;
                        c = (char) (CipherState.charB - adjustment);
                        output[CipherState.index + 1] = c;
                    } else {
                        CipherState.rowA = CipherState.charA / subst;
                        CipherState.colA = CipherState.charA % subst;
                        CipherState.rowB = CipherState.charB / subst;
                        CipherState.colB = CipherState.charB % subst;
                        if (CipherState.colA == CipherState.colB) {
                            CipherState.rowA = (CipherState.rowA + subst - 1) % subst;
                            CipherState.rowB = (CipherState.rowB + subst - 1) % subst;
                            int idxA = CipherState.rowA * subst + CipherState.colA;
                            int idxB = CipherState.rowB * subst + CipherState.colB;
                            output[CipherState.index] = grid[idxA];
                            output[CipherState.index + 1] = grid[idxB];
                        } else {
                            if (CipherState.rowA == CipherState.rowB) {
                                CipherState.colA = (CipherState.colA + subst - 1) % subst;
                                CipherState.colB = (CipherState.colB + subst - 1) % subst;
                                int idxA = CipherState.rowA * subst + CipherState.colA;
                                int idxB = CipherState.rowB * subst + CipherState.colB;
                                output[CipherState.index] = grid[idxA];
                                output[CipherState.index + 1] = grid[idxB];
                            } else {
                                int idxA = CipherState.rowA * subst + CipherState.colB;
                                int idxB = CipherState.rowB * subst + CipherState.colA;
                                output[CipherState.index] = grid[idxA];
                                output[CipherState.index + 1] = grid[idxB];
                            }
                        }
                    }
                    CipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    public final Object newMediaSeekListener(BridgeCall call, List<Object> args,
            WaterfallGroup group) {
        int zero = 0;
        SeekListenerWrapper.SeekHandler o;
        try {
            TargetEntry target = getArg(args, 0, TargetEntry.class);
            List extra = getListArg(args, 1);
            WebViewListenerBinder self = this;
            o = new SeekListenerWrapper.SeekHandler() {
                @Override
                public final void handleSeek(SeekListenerWrapper wrapper,
                        MediaPlayer mediaPlayer) {
                    target.invoke(group,
                            call,
                            WebViewListenerBinder.prependArgs(extra,
                            new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            Logger.error(call.getName(),
                    decryptString(
                            TextUtils.getOffsetBefore("", 0) + 48,
                            (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 110),
                            "").intern(),
                    e);
            return null;
        }
        int state1 = counter + 113;
        stateIndex = state1 % 128;
        if ((state1 % 2 != 0 ? 1 : zero) == 0) {
            throw null;
        }
        return o;
    }

    public final Object callReflective(BridgeCall call, List<Object> args) {
        int state = stateIndex + 77;
        counter = state % 128;
        int parity = state % 2;
        boolean flag = false;
        Class target;
        Object instance;
        if ((parity != 0 ? 1 : 0) != 0) {
            target = getArg(args, 0, Class.class);
            instance = getArg(args, 0, Object.class);
            if (args.size() > 4) {
                flag = getArg(args, 2, Boolean.class).booleanValue();
            }
        } else {
            target = getArg(args, 0, Class.class);
            instance = getArg(args, 1, Object.class);
            if (args.size() > 2) {
                flag = getArg(args, 2, Boolean.class).booleanValue();
            }
        }
        String simpleName;
        if ((args.size() > 3 ? 26 : 91) != 26) {
            simpleName = target.getSimpleName();
        } else {
            int state2 = stateIndex + 61;
            counter = state2 % 128;
            simpleName = state2 % 2 != 0 ? getArg(args, 2, String.class)
                    : getArg(args, 3, String.class);
        }
        return ReflectionHelper.invoke(target, instance,
                new ReflectionCall(this, simpleName, flag, call));
    }

    // Returns a new list holding the given values followed by the existing entries.
    private static List<Object> buildArgList(List<Object> existing, Object... values) {
        List list = new ArrayList(Arrays.asList(values));
        if ((existing != null ? 78 : 57) == 78) {
            int state = counter + 75;
            stateIndex = state % 128;
            int parity = state % 2;
            list.addAll(existing);
        }
        int state2 = stateIndex + 95;
        counter = state2 % 128;
        int parity2 = state2 % 2;
        return list;
    }

    private static boolean getBooleanArg(List<Object> args, int index) {
        int state = stateIndex + 91;
        counter = state % 128;
        int parity = state % 2;
        if ((args.size() > index ? 1 : 0) != 0
                && getArg(args, index, Boolean.class).booleanValue()) {
            return true;
        }
        int state3 = stateIndex + 31;
        counter = state3 % 128;
        if ((state3 % 2 != 0 ? 4 : 21) != 4) {
            return false;
        }
        int unused = 33 / 0;
        return false;
    }

    // Decodes an obfuscated string with a 16-round Feistel block cipher keyed by keyInts.
    private static String decryptStringBlock(int[] encoded, int length) {
        String result;
        synchronized (BlockCipher.lock) {
            char[] words = new char[4];
            char[] buffer = new char[encoded.length << 1];
            int[] keys = (int[]) keyInts.clone();
            BlockCipher.index = 0;
            while (true) {
                if (BlockCipher.index >= encoded.length) {
                    result = new String(buffer, 0, length);
                    break;
                }
                words[0] = (char) (encoded[BlockCipher.index] >> 16);
                words[1] = (char) encoded[BlockCipher.index];
                words[2] = (char) (encoded[BlockCipher.index + 1] >> 16);
                words[3] = (char) encoded[BlockCipher.index + 1];
                BlockCipher.left = (words[0] << 16) + words[1];
                BlockCipher.right = (words[2] << 16) + words[3];
                BlockCipher.processBlock(keys);
                for (int round = 0; round < 16; ++round) {
                    BlockCipher.right = BlockCipher.round(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                }
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= keys[16];
                BlockCipher.left ^= keys[17];
                words[0] = (char) (BlockCipher.left >>> 16);
                words[1] = (char) BlockCipher.left;
                words[2] = (char) (BlockCipher.right >>> 16);
                words[3] = (char) BlockCipher.right;
                BlockCipher.processBlock(keys);
                buffer[BlockCipher.index << 1] = words[0];
                buffer[(BlockCipher.index << 1) + 1] = words[1];
                buffer[(BlockCipher.index << 1) + 2] = words[2];
                buffer[(BlockCipher.index << 1) + 3] = words[3];
                BlockCipher.index += 2;
            }
        }
        return result;
    }
}
