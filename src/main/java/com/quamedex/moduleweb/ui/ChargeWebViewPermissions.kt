/*
 * Puts APK downloads and the WebView file chooser for ChargeWebViewUrlActivity behind the storage
 * permission. If the permission is already held, the action runs at once. Otherwise a runtime
 * request goes out, and onRequestPermissionsResult later picks the flow by its request code. For
 * downloads, a pending request object keeps the URL and content disposition until the result
 * arrives. On denial, shouldShowRationale picks between the never-ask-again message and the plain
 * denied message.
 */
package com.quamedex.moduleweb.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import permission.PermissionUtils

// [ChargeWebViewUrlActivity] 存储权限申请的入口。

private const val REQUEST_CODE = 0
/**
 * The two codes must stay distinct, since onRequestPermissionsResult tells the download flow from
 * the chooser flow only by them.
 */
private const val REQUEST_CODE_FILE_CHOOSER = 1

/**
 * Shared at file level, so a second download request made before the first result arrives replaces
 * the first one.
 */
private var pendingRequest: PermissionRequest? = null
private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
private val fileChooserPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun getChargeWebViewStoragePermissions(): Array<String> = storagePermissions

fun ChargeWebViewUrlActivity.startDownloadWithPermission(
    url: String,
    contentDisposition: String
) {
    if (PermissionUtils.hasPermissions(this, *storagePermissions)) {
        downloadApkInSystemWebView(url, contentDisposition)
    } else {
        pendingRequest = ChargeDownloadPermissionRequest(
            target = this,
            url = url,
            contentDisposition = contentDisposition
        )
        ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_CODE)
    }
}

fun ChargeWebViewUrlActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_CODE -> {
            if (PermissionUtils.allGranted(*grantResults)) {
                pendingRequest?.proceed()
            } else {
                // After a denial, a false rationale result is treated as the "don't ask again"
                // case.
                if (!PermissionUtils.shouldShowRationale(this, *storagePermissions)) {
                    showStoragePermissionNeverAskAgain()
                } else {
                    showStoragePermissionDenied()
                }
            }
            // Cleared after every result, granted or not, so a later result cannot replay an old
            // download.
            pendingRequest = null
        }

        // The chooser keeps no pending state, so on grant it is simply opened again.
        REQUEST_CODE_FILE_CHOOSER -> {
            if (PermissionUtils.allGranted(*grantResults)) {
                openFileChooserInSystemWebView()
            } else {
                if (!PermissionUtils.shouldShowRationale(this, *fileChooserPermissions)) {
                    showStoragePermissionNeverAskAgain()
                } else {
                    showStoragePermissionDenied()
                }
            }
        }
    }
}

fun ChargeWebViewUrlActivity.openFileChooserWithPermission() {
    if (PermissionUtils.hasPermissions(this, *fileChooserPermissions)) {
        openFileChooserInSystemWebView()
    } else {
        ActivityCompat.requestPermissions(
            this,
            fileChooserPermissions,
            REQUEST_CODE_FILE_CHOOSER
        )
    }
}
