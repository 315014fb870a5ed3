/*
 * Handles openContacts by storing the browser and requested type, then asking for READ_CONTACTS.
 * ContactsPermissionCallback and ContactsResultCallback carry the flow to the picker and back to
 * the page, and DialPermissionCallback finishes an optional dial. browser and type are fields that
 * those callbacks read later, so they see whatever the latest execute stored.
 */
package app.hybrid;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import app.sdk.util.PermissionHelper;

import app.web.BrowserView;

import org.json.JSONObject;

import debug.Logger;

// 从通讯录获取号码
class OpenContactsAction implements ActionHandler {

    final HybridServiceHelper helper;
    BrowserView browser;

    /**
     * 0, the default, makes a picked number also be dialled; it is overwritten from params.type on
     * each execute.
     */
    int type;

    OpenContactsAction(HybridServiceHelper helper) {
        this.helper = helper;
        this.type = 0;
    }

    /**
     * Needs browser to be set by an earlier execute; the number is passed as the permission
     * request's argument array and comes back to DialPermissionCallback.
     */
    final void dialPhone(final String phoneNumber) {
        PermissionHelper.requestPermissions((FragmentActivity) browser.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, "",new DialPermissionCallback(this), new Object[]{phoneNumber});
    }

    @Override
    public String execute(final BrowserView browser, String action, final String callbackId, String params) {
        this.browser = browser;
        Logger.i("SPOpenContactsAction", "SPOpenContactsAction exec");
        try {
            JSONObject jsonObject = new JSONObject(params);
            type = jsonObject.optInt("type", 0);
            // A params parse failure is caught before the permission request, so the page then
            // gets no reply.
            PermissionHelper.requestPermissions((FragmentActivity)browser.getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, "",new ContactsPermissionCallback(this, callbackId), new Object[]{callbackId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
