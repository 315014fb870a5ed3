/*
 * Permission gates for the album in UserProfileActivity with no deferred request objects. The
 * request methods open the album at once when the check passes or ask the system with code 13 or
 * 14. handlePermissionResult, which the activity has to call with its result, picks between
 * showing the album, the never-ask-again handler and the denied handler.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.PermissionUtils

object UserProfilePermissions {
    private val cameraStoragePermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Only READ_MEDIA_IMAGES here, with no video permission, unlike the media sets in the other
     * gates.
     */
    private val cameraMediaPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES
    )

    @JvmStatic
    fun requestAlbum(activity: UserProfileActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *cameraStoragePermissions)) {
            activity.showAlbum()
        } else {
            ActivityCompat.requestPermissions(activity, cameraStoragePermissions, 13)
        }
    }

    @JvmStatic
    fun requestAlbum33(activity: UserProfileActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *cameraMediaPermissions)) {
            activity.showAlbum33()
        } else {
            ActivityCompat.requestPermissions(activity, cameraMediaPermissions, 14)
        }
    }

    @JvmStatic
    fun handlePermissionResult(activity: UserProfileActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode == 13) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.showAlbum()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *cameraStoragePermissions)) {
                activity.onCameraNeverAskAgain()
            } else {
                activity.onCameraDenied()
            }
        } else if (requestCode == 14) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.showAlbum33()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *cameraMediaPermissions)) {
                activity.onCameraNeverAskAgain33()
            } else {
                activity.onCameraDenied33()
            }
        }
    }
}
