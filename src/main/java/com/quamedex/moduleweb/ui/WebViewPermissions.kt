package com.quamedex.moduleweb.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import permission.PermissionUtils

// [WebViewUrlActivity] 存储权限申请的入口。

private const val REQUEST_CODE = 4
private const val REQUEST_CODE_FILE_CHOOSER = 5

private var pendingRequest: PermissionRequest? = null
private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
private val fileChooserPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Exposed so that WebViewDownloadPermissionRequest.request asks for exactly this set.
 */
fun getWebViewStoragePermissions(): Array<String> = storagePermissions

fun WebViewUrlActivity.startDownloadWithPermission(
    url: String,
    contentDisposition: String
) {
    if (PermissionUtils.hasPermissions(this, *storagePermissions)) {
        downloadApkInSystemWebView(url, contentDisposition)
    } else {
        // Kept until the result arrives; on grant, proceed() downloads through the activity if it
        // still exists.
        pendingRequest = WebViewDownloadPermissionRequest(
            target = this,
            url = url,
            contentDisposition = contentDisposition
        )
        // The code must equal the REQUEST_CODE branch below, or the pending download never
        // proceeds.
        ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_CODE)
    }
}

fun WebViewUrlActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_CODE -> {
            if (PermissionUtils.allGranted(*grantResults)) {
                pendingRequest?.proceed()
            } else {
                // After a denial, a false rationale result is read as permanent refusal.
                if (!PermissionUtils.shouldShowRationale(this, *storagePermissions)) {
                    showStoragePermissionNeverAskAgain()
                } else {
                    showStoragePermissionDenied()
                }
            }
            // Reset on every outcome so a stale download cannot run on a later result.
            pendingRequest = null
        }

        // No pending object here; a grant just opens the chooser again.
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

fun WebViewUrlActivity.openFileChooserWithPermission() {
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
