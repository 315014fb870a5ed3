/*
 * Background task that first notifies each listener and only then marks the receiver disconnected,
 * so listeners calling isConnected still see the earlier value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NetworkReceiver$1$4 extends BaseTask {
    private NetworkReceiver$1 receiverTask;

    NetworkReceiver$1$4(NetworkReceiver$1 task) {
        this.receiverTask = task;
    }

    @Override
    public final void execute() {
        this.receiverTask.receiver.iterateListeners();
        NetworkReceiver.updateConnected(this.receiverTask.receiver, false);
    }
}
