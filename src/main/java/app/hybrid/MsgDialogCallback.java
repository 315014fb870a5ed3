/*
 * Maps the dialog's two buttons back to page callbacks: confirm calls the first button's
 * callbackName and cancel the second's, each with an empty payload.
 */
package app.hybrid;

import com.talnero.ift.ui.dialog.BaseDialog;

class MsgDialogCallback implements BaseDialog.DialogActionListener {

    final ShowMsgDialogAction outer;
    final ShowMsgDialogAction.ButtonInfo[] buttons;

    MsgDialogCallback(ShowMsgDialogAction outer, ShowMsgDialogAction.ButtonInfo[] buttons) {
        this.outer = outer;
        this.buttons = buttons;
    }

    @Override
    public void onConfirm() { //confirm
        // The length check covers dialogs built with fewer buttons, and a null browser skips the
        // call entirely.
        if (buttons.length > 0 && outer.browser != null) {
            outer.browser.invokeCallback(buttons[0].callbackName, "");
        }
    }

    @Override
    public void onCancel() { //cancel
        if (buttons.length > 1 && outer.browser != null) {
            outer.browser.invokeCallback(buttons[1].callbackName, "");
        }
    }
}
