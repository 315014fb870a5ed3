/*
 * Before opening the album, these two functions check whether ReceivePaymentModifyActivity already
 * holds a set of permissions. If it does, they open the album at once; if not, they ask the system
 * for the missing set. One path uses the media permissions and request code 12. The other uses the
 * camera and storage permissions and request code 11.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.PermissionUtils as PermissionHelper

/**
 * Camera plus the per-type image and video read permissions; used only by
 * requestAlbumPermission33.
 */
private val MEDIA_PERMISSIONS =
    arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    )

/**
 * Camera plus the broad external-storage read and write permissions; used only by
 * requestAlbumPermission.
 */
private val CAMERA_STORAGE_PERMISSIONS =
    arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

fun ReceivePaymentModifyActivity.requestAlbumPermission33() {
    val hasPermissions: Boolean =
        PermissionHelper.hasPermissions(
            this,
            *MEDIA_PERMISSIONS
        )
    if (hasPermissions) {
        showAlbum33()
    } else {
        ActivityCompat.requestPermissions(
            this,
            MEDIA_PERMISSIONS,
            12
        )
    }
}

fun ReceivePaymentModifyActivity.requestAlbumPermission() {
    val hasPermissions: Boolean =
        PermissionHelper.hasPermissions(
            this,
            *CAMERA_STORAGE_PERMISSIONS
        )
    if (hasPermissions) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(
            this,
            CAMERA_STORAGE_PERMISSIONS,
            11
        )
    }
}
