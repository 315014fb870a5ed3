/*
 * Receives the result of the READ_CONTACTS request that OpenContactsAction starts. On status 0 it
 * opens the bridge activity's openAddressBook screen and hands the pick to a
 * ContactsResultCallback. On any other status it answers the page at once with {"status": n} on
 * the stored callbackId.
 */
package app.hybrid;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ift.base.activity.SPBridgeActivity;

import app.sdk.util.PermissionHelper;

import org.json.JSONObject;

class ContactsPermissionCallback implements PermissionHelper.PermissionCallback {

    final OpenContactsAction outer;
    final String callbackId;

    ContactsPermissionCallback(OpenContactsAction outer, String callbackId) {
        this.outer = outer;
        this.callbackId = callbackId;
    }

    @Override
    public void onResult(int status, Object[] params) {
        try {
            // Only status 0 goes on to the picker, and that same 0 is copied into the picked
            // result, so the page sees status 0 there too.
            if (status == 0) {
                SPBridgeActivity.launch((FragmentActivity) outer.browser.getActivity(), "openAddressBook", null, new ContactsResultCallback(this, status));
            } else {
                JSONObject result = new JSONObject();
                result.put("status", status);
                outer.browser.invokeCallback(callbackId, result.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
