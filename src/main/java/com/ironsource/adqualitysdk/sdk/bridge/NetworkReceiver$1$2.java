/*
 * Background task that marks the owning receiver as connected through updateConnected, then tells
 * every registered listener that connectivity changed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NetworkReceiver$1$2 extends BaseTask {
    private NetworkReceiver$1 receiverTask;

    NetworkReceiver$1$2(NetworkReceiver$1 task) {
        this.receiverTask = task;
    }

    @Override
    public final void execute() {
        NetworkReceiver.updateConnected(this.receiverTask.receiver, true);
        this.receiverTask.receiver.notifyListeners();
    }
}
