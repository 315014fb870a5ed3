package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

/**
 * Deferred half of ReceiverCallback.onReceive. It keeps the receiver, Context and Intent from one
 * broadcast. When run, it reads the receiver's target, waterfall, call and args and passes them to
 * ReceiverCallback.dispatch.
 */
final class ReceiverTask extends BaseTask {
    private ReceiverCallback receiver;
    private Context context;
    private Intent intent;

    ReceiverTask(ReceiverCallback receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ReceiverCallback owner = receiver;
        ReceiverCallback.dispatch(owner, owner.target, owner.waterfall, owner.call,
                owner.args, context, intent);
    }
}
