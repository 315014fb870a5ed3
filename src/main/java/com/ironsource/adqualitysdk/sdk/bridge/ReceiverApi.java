/*
 * Bridge functions for broadcast receivers, video views and pairs: each pulls typed positional
 * values from the argument list with getArg and forwards them to BroadcastReflector,
 * VideoViewHelper or SignatureUtils. registerReceiver and unregisterReceiver look up the reflector
 * from the context argument on each call instead of keeping one, and both return null; the other
 * methods return the value they obtain.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;
import android.widget.VideoView;

import java.util.List;

public final class ReceiverApi extends AbstractCommand {

    /**
     * Same lookup that registerReceiver and unregisterReceiver perform, returned so a caller can
     * keep the instance.
     */
    public static Object getReceiverManager(List<Object> args) {
        return BroadcastReflector.getInstance(getArg(args, 0, Context.class));
    }

    public static Object registerReceiver(List<Object> args) {
        // Expected argument order is context, receiver, filter at indexes 0 to 2;
        // unregisterReceiver uses the same first two positions.
        Context context = getArg(args, 0, Context.class);
        BroadcastReceiver receiver = getArg(args, 1, BroadcastReceiver.class);
        IntentFilter filter = getArg(args, 2, IntentFilter.class);
        BroadcastReflector.registerReceiver(BroadcastReflector.getInstance(context), receiver, filter);
        return null;
    }

    public static long getCurrentTime() {
        return SignatureUtils.currentTime();
    }

    public static Object unregisterReceiver(List<Object> args) {
        Context context = getArg(args, 0, Context.class);
        BroadcastReceiver receiver = getArg(args, 1, BroadcastReceiver.class);
        BroadcastReflector.unregisterReceiver(BroadcastReflector.getInstance(context), receiver);
        return null;
    }

    /**
     * Hands the VideoView in args[0] to VideoViewHelper.wrap and returns its result unchanged.
     */
    public static Object wrapVideoView(List<Object> args) {
        VideoView videoView = getArg(args, 0, VideoView.class);
        return VideoViewHelper.wrap(videoView);
    }

    /**
     * args[0] must hold an android.util.Pair; getSecond reads the other element the same way.
     */
    public static Object getFirst(List<Object> args) {
        return getArg(args, 0, Pair.class).first;
    }

    public static Object getSecond(List<Object> args) {
        return getArg(args, 0, Pair.class).second;
    }
}
