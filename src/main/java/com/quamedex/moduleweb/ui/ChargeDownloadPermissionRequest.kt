/*
 * Holds one pending APK download from the charge web activity while storage permission is asked
 * for. Each callback reaches the activity through a weak reference and silently does nothing once
 * that activity has been collected. proceed starts the download and cancel shows the denied
 * message.
 */
package com.quamedex.moduleweb.ui

import androidx.core.app.ActivityCompat

import permission.PermissionRequest

import java.lang.ref.WeakReference

class ChargeDownloadPermissionRequest(
    target: ChargeWebViewUrlActivity,
    private val url: String,
    private val contentDisposition: String,
) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun request() {
        val activity = activityRef.get() ?: return
        // This flow asks with request code 0, so the activity's result handling must recognise 0
        // to route the answer back here.
        ActivityCompat.requestPermissions(
            activity,
            getChargeWebViewStoragePermissions(),
            0,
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
