/*
 * Remembers one download for WebViewUrlActivity and replays it through downloadApkInSystemWebView
 * once permission is granted. The activity is held weakly, so each callback does nothing if the
 * activity is gone. request() uses code 4, the same code WebViewPermissions handles.
 */
package com.quamedex.moduleweb.ui

import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import java.lang.ref.WeakReference

private const val REQUEST_CODE = 4

internal class WebViewDownloadPermissionRequest(
    target: WebViewUrlActivity,
    private val url: String,
    private val contentDisposition: String,
) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun request() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            getWebViewStoragePermissions(),
            REQUEST_CODE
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
