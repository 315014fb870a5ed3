@file:JvmName("OrderComplaintActivityPermissions")

package com.quamedex.moduleorder.ui.detail

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import permission.PermissionUtils

// 投诉页相册权限：检查、申请与结果分发.

private const val REQUEST_MEDIA_PERMISSIONS = 0
private const val REQUEST_MEDIA_PERMISSIONS_33 = 1

private val MEDIA_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

/**
 * Android 13 replaced the external storage pair with READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
 */
private val MEDIA_PERMISSIONS_33 = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO
)

/**
 * Opens the album at once when the permissions are held, otherwise asks for them; the answer
 * arrives in [onRequestPermissionsResult].
 */
fun OrderComplaintActivity.requestMediaPermissions() {
    if (PermissionUtils.hasSelfPermissions(this, *MEDIA_PERMISSIONS)) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(this, MEDIA_PERMISSIONS, REQUEST_MEDIA_PERMISSIONS)
    }
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun OrderComplaintActivity.requestMediaPermissions33() {
    if (PermissionUtils.hasSelfPermissions(this, *MEDIA_PERMISSIONS_33)) {
        showAlbum33()
    } else {
        ActivityCompat.requestPermissions(this, MEDIA_PERMISSIONS_33, REQUEST_MEDIA_PERMISSIONS_33)
    }
}

/**
 * Granted: the album opens. Refused: the denied handler runs while the system would still ask
 * again, the never-ask-again handler once it would not.
 */
fun OrderComplaintActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_MEDIA_PERMISSIONS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showAlbum()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *MEDIA_PERMISSIONS)) {
                onCameraNeverAskAgain()
            } else {
                onCameraDenied()
            }
        }

        REQUEST_MEDIA_PERMISSIONS_33 -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return
            }
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showAlbum33()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *MEDIA_PERMISSIONS_33)) {
                onCameraNeverAskAgain33()
            } else {
                onCameraDenied33()
            }
        }
    }
}
