/*
 * Shows a native message dialog for the page's showMsgDialog action. execute stores the browser
 * and, only for type 0, posts a MsgDialogRunnable to the UI thread. That runnable calls
 * showMessageDialog, which reads title, msg, gravity and buttons, fills the dialog arguments and
 * attaches a MsgDialogCallback so button presses call the page back.
 */
package app.hybrid;

import android.os.Bundle;

import com.talnero.ift.ui.dialog.MessageDialog;

import debug.Assert;

import util.ThreadUtils;

import app.web.BrowserView;

import json.JsonParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示消息框
 */

class ShowMsgDialogAction implements ActionHandler {

    final HybridServiceHelper helper;
    /**
     * Set by execute and read later on the UI thread by showMessageDialog and MsgDialogCallback.
     */
    BrowserView browser;

    ShowMsgDialogAction(HybridServiceHelper helper) {
        this.helper = helper;
    }

    final void showMessageDialog(String callbackId, String params) {
        // Returns quietly when no browser has been stored by execute.
        if (browser == null) {
            return;
        }

        try {
            JsonParams jsonObject = new JsonParams(params);
            String title = jsonObject.optString("title");
            String content = jsonObject.optString("msg");
            int gravity = jsonObject.optInt("gravity");
            // getJSONArray throws JSONException when buttons is absent, and the catch below
            // absorbs it, so no dialog is shown.
            JSONArray buttons = jsonObject.getJSONArray("buttons");

            Assert.checkNotNull(buttons, "showMsgDialog:0 buttons is empty");
            // One ButtonInfo per entry, but only the first two reach the dialog as btn1 and btn2;
            // e.g. three entries still show two buttons.
            ButtonInfo[] buttonInfos = new ButtonInfo[buttons.length()];

            for (int i = 0; i < buttons.length(); i++) {
                JSONObject buttonInfoJson = buttons.getJSONObject(i);
                buttonInfos[i] = new ButtonInfo(buttonInfoJson.optString("text"), buttonInfoJson.optString("callbackName"));
            }

            MessageDialog dialog = new MessageDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("msg", content);
            bundle.putInt("gravity", gravity);
            if (buttonInfos.length > 0) {
                bundle.putString("btn1", buttonInfos[0].text);
            }
            if (buttonInfos.length > 1) {
                bundle.putString("btn2", buttonInfos[1].text);
            }
            dialog.setArguments(bundle);
            // The listener gets the whole array and looks up callback names by index, 0 for
            // confirm and 1 for cancel.
            dialog.setListener(new MsgDialogCallback(this, buttonInfos));
            dialog.showDialog(browser.getSupportFragmentManager(), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String execute(BrowserView browser, String action, String callbackId, String params) {
        try {
            this.browser = browser;
            JsonParams callbackObject = new JsonParams(params);
            // Any type other than 0, including the -1 default for a missing type, returns without
            // showing anything.
            int type = callbackObject.optInt("type", -1);
            if (type == 0) { // message dialog
                // The raw params string is handed over and parsed again by showMessageDialog on
                // the UI thread.
                ThreadUtils.runOnUiThread(new MsgDialogRunnable(this, callbackId, params));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Pairs a button label with the page callback name that MsgDialogCallback invokes when that
     * button is pressed.
     */
    class ButtonInfo {
        public String text;
        public String callbackName;

        public ButtonInfo(String text, String callbackName) {
            this.text = text;
            this.callbackName = callbackName;
        }
    }
}
