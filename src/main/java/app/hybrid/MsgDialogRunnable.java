/*
 * Defers ShowMsgDialogAction.showMessageDialog so it runs on the UI thread, carrying the callback
 * id and raw params captured when execute ran.
 */
package app.hybrid;

class MsgDialogRunnable implements Runnable {

    final ShowMsgDialogAction outer;
    final String callbackId;
    final String params;

    MsgDialogRunnable(ShowMsgDialogAction outer, String callbackId, String params) {
        this.outer = outer;
        this.callbackId = callbackId;
        this.params = params;
    }

    @Override
    public void run() {
        outer.showMessageDialog(callbackId, params);
    }
}
