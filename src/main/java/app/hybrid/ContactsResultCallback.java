/*
 * Turns the contact picked in the address-book screen into the page's callback payload and adds
 * the permission status to it. When the owning OpenContactsAction ran with type 0, a non-empty
 * userNumber in the pick also starts a dial through OpenContactsAction.dialPhone before the
 * payload is sent.
 */
package app.hybrid;

import android.text.TextUtils;

import com.talnero.ift.base.activity.SPBridgeActivity;

import app.sdk.util.JsonUtils;

import org.json.JSONObject;

import debug.Logger;

class ContactsResultCallback implements SPBridgeActivity.ResultCallback {

    final ContactsPermissionCallback outer;
    final int status;

    ContactsResultCallback(ContactsPermissionCallback outer, int status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public void onResult(Object params) {
        Logger.i("SPOpenContactsAction", "result: " + params);
        try {
            JSONObject result = JsonUtils.toJsonObject(params);
            result.put("status", status);
            // type holds whatever the latest openContacts call parsed from its params; any value
            // other than 0 only returns the pick without dialling.
            if (outer.outer.type == 0) {
                String phoneNumber = result.optString("userNumber");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    outer.outer.dialPhone(phoneNumber);
                }
            }
            // Sent whether or not a number was found, as long as converting and extending the
            // result did not throw.
            outer.outer.browser.invokeCallback(outer.callbackId, result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
