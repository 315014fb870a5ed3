/*
 * Holds one pending APK download for the VnPay web activity while storage permission is asked for.
 * The activity is held weakly, so each callback quietly returns if it is gone. proceed and cancel
 * map to starting the download or showing the denied message.
 */
package com.quamedex.moduleweb.ui

import androidx.core.app.ActivityCompat

import permission.PermissionRequest

import java.lang.ref.WeakReference

class VnPayDownloadPermissionRequest(
    target: VnPayWebViewUrlActivity,
    private val url: String,
    private val contentDisposition: String
) : PermissionRequest {
    private val activityRef = WeakReference(target)

    override fun request() {
        val activity = activityRef.get() ?: return
        // Uses the helper's download request code, which is the code onPermissionsResult matches
        // to call proceed on the stored request.
        ActivityCompat.requestPermissions(
            activity,
            VnPayPermissionHelper.storagePermissions,
            VnPayPermissionHelper.REQ_CODE_DOWNLOAD_PERMISSION
        )
    }

    override fun proceed() {
        val activity = activityRef.get() ?: return
        activity.downloadApkInSystemWebView(url, contentDisposition)
    }

    override fun cancel() {
        val activity = activityRef.get() ?: return
        activity.showStoragePermissionDenied()
    }

}
