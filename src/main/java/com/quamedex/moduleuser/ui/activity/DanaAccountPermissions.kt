/*
 * Gates the album screens of DanaAccountOwnerAuthenticateActivity behind two permission sets.
 * requestAlbum and requestAlbum33 open the album at once when the check passes; otherwise they
 * store a deferred request and ask the system with code 3 or 4. The activity has to pass its
 * permission result to onRequestPermissionsResult, which finds the deferred request by that code
 * and calls proceed only when the grant check passes.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import permission.PermissionUtils

object DanaAccountPermissions {
    /**
     * The getter returns this same array instance, so a caller that changes it changes every later
     * check.
     */
    private val cameraStoragePermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val cameraMediaPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    )

    // Last request started while its permissions were still missing.
    private var pendingAlbumRequest: PermissionRequest? = null
    /**
     * A second call before the result arrives overwrites the first, so only the latest requestCode
     * is kept.
     */
    private var pendingAlbum33Request: PermissionRequest? = null

    @JvmStatic
    fun getCameraStoragePermissions(): Array<String> = cameraStoragePermissions

    @JvmStatic
    fun getCameraMediaPermissions(): Array<String> = cameraMediaPermissions

    @JvmStatic
    fun requestAlbum(activity: DanaAccountOwnerAuthenticateActivity, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(activity, *cameraStoragePermissions)) {
            activity.showAlbum(requestCode)
        } else {
            pendingAlbumRequest = DanaAccountAlbumRequest(activity, requestCode)
            ActivityCompat.requestPermissions(activity, cameraStoragePermissions, 3)
        }
    }

    @JvmStatic
    fun requestAlbum33(activity: DanaAccountOwnerAuthenticateActivity, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(activity, *cameraMediaPermissions)) {
            activity.showAlbum33(requestCode)
        } else {
            pendingAlbum33Request = DanaAccountAlbum33Request(activity, requestCode)
            ActivityCompat.requestPermissions(activity, cameraMediaPermissions, 4)
        }
    }

    /** Runs the album request that waited for codes 3 or 4 once every permission is granted. */
    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Codes other than 3 and 4 return without effect.
        val pending = when (requestCode) {
            3 -> pendingAlbumRequest
            4 -> pendingAlbum33Request
            else -> return
        }
        if (PermissionUtils.verifyPermissions(*grantResults)) pending?.proceed()
    }
}
