/*
 * Finishes the dial step of OpenContactsAction after the CALL_PHONE request: when status is 0 it
 * takes the number passed as the request's first argument and hands it to ContactUtils.dial with
 * the browser's activity.
 */
package app.hybrid;

import app.sdk.util.ContactUtils;
import app.sdk.util.PermissionHelper;

import debug.Logger;

class DialPermissionCallback implements PermissionHelper.PermissionCallback {

    final OpenContactsAction outer;

    DialPermissionCallback(OpenContactsAction outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int status, Object[] params) {
        Logger.i("SPOpenContactsAction", "onDial checkPermission status " + status);
        if (status == 0) {
            // params is the Object[] that dialPhone gave to requestPermissions, and its single
            // element is the phone number.
            String phoneNum = (String) params[0];
            ContactUtils.dial(outer.browser.getActivity(), phoneNum);
        }
    }
}
