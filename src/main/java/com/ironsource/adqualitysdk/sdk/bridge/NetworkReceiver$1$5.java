/*
 * Background task that marks the receiver disconnected before notifying listeners, so any listener
 * that calls isConnected during its callback sees false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NetworkReceiver$1$5 extends BaseTask {
    private NetworkReceiver$1 receiverTask;

    NetworkReceiver$1$5(NetworkReceiver$1 task) {
        this.receiverTask = task;
    }

    @Override
    public final void execute() {
        NetworkReceiver.updateConnected(this.receiverTask.receiver, false);
        this.receiverTask.receiver.iterateListeners();
    }
}
