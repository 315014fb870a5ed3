package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Broadcast receiver that hands each received intent to a TargetEntry along with the stored
 * waterfall group and call. It prepends the receiver itself, the Context and the Intent to the
 * stored argument list. When direct is true, the target is invoked inside onReceive. Otherwise a
 * ReceiverTask is posted to ThreadDispatcher, and that task later calls dispatch with the same
 * fields. Both paths therefore build identical arguments, for example [receiver, context, intent,
 * stored args...].
 */
final class ReceiverCallback extends BroadcastReceiver {
    final TargetEntry target;
    final WaterfallGroup waterfall;
    final BridgeCall call;
    final List args;
    private boolean direct;
    private WebViewListenerBinder binder;

    ReceiverCallback(WebViewListenerBinder binder, boolean direct, TargetEntry target,
            WaterfallGroup waterfall, BridgeCall call, List args) {
        this.binder = binder;
        this.direct = direct;
        this.target = target;
        this.waterfall = waterfall;
        this.call = call;
        this.args = args;
    }

    static void dispatch(ReceiverCallback receiver, TargetEntry target, WaterfallGroup waterfall,
            BridgeCall call, List args, Context context, Intent intent) {
        target.invoke(waterfall, call,
                WebViewListenerBinder.prependArgs(args, new Object[]{receiver, context, intent}));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (direct) {
            target.invoke(waterfall, call,
                    WebViewListenerBinder.prependArgs(args, new Object[]{this, context, intent}));
            return;
        }
        ThreadDispatcher.post(new ReceiverTask(this, context, intent));
    }
}
