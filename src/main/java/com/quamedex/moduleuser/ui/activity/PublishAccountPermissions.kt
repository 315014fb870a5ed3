/*
 * Permission gates for PublishAccountActivity2 covering phone state, album and video, each in a
 * storage variant and a media variant. Each request method calls the matching activity method at
 * once when the check passes, or else asks the system with its own code from 5 to 10. The album
 * and video paths also store a deferred request per variant, whose request and proceed repeat the
 * same code and activity call; the phone paths store none.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import permission.PermissionUtils

object PublishAccountPermissions {
    /**
     * READ_PHONE_STATE takes the place CAMERA holds in the album and video sets.
     */
    private val phoneStoragePermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val phoneMediaPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    private val albumStoragePermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val albumMediaPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    /**
     * Same entries as albumStoragePermissions but a separate array, so the album and video getters
     * never hand out the same instance.
     */
    private val videoStoragePermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val videoMediaPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    )

    // Last request started while its permissions were still missing.
    private var pendingAlbumRequest: PermissionRequest? = null
    private var pendingAlbum33Request: PermissionRequest? = null
    private var pendingVideoRequest: PermissionRequest? = null
    /**
     * The four slots map to codes 7, 8, 9 and 10 in the order album, album33, video, video33; a
     * new call overwrites its slot.
     */
    private var pendingVideo33Request: PermissionRequest? = null

    @JvmStatic
    fun requestPhoneStoragePermission(activity: PublishAccountActivity2) {
        if (PermissionUtils.hasSelfPermissions(activity, *phoneStoragePermissions)) {
            activity.applyPhoneAndStoragePermission()
        } else {
            // Code 5 is used with no deferred request stored, unlike the album and video paths.
            ActivityCompat.requestPermissions(activity, phoneStoragePermissions, 5)
        }
    }

    @JvmStatic
    fun requestPhoneMediaPermission(activity: PublishAccountActivity2) {
        if (PermissionUtils.hasSelfPermissions(activity, *phoneMediaPermissions)) {
            activity.applyPhoneAndStoragePermission33()
        } else {
            // Code 6 keeps this result apart from the storage variant's code 5.
            ActivityCompat.requestPermissions(activity, phoneMediaPermissions, 6)
        }
    }

    @JvmStatic
    fun requestAlbum(activity: PublishAccountActivity2, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(activity, *albumStoragePermissions)) {
            activity.showAlbum(requestCode)
        } else {
            pendingAlbumRequest = PublishAlbumRequest(activity, requestCode)
            // Code 7 matches PublishAlbumRequest.request, so a repeated request reports under the
            // same code.
            ActivityCompat.requestPermissions(activity, albumStoragePermissions, 7)
        }
    }

    @JvmStatic
    fun requestAlbum33(activity: PublishAccountActivity2, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(activity, *albumMediaPermissions)) {
            activity.showAlbum33(requestCode)
        } else {
            pendingAlbum33Request = PublishAlbum33Request(activity, requestCode)
            ActivityCompat.requestPermissions(activity, albumMediaPermissions, 8)
        }
    }

    @JvmStatic
    fun requestVideo(activity: PublishAccountActivity2, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(activity, *videoStoragePermissions)) {
            activity.showVideo(requestCode)
        } else {
            pendingVideoRequest = PublishVideoRequest(activity, requestCode)
            // Code 9 matches PublishVideoRequest.request; the video sets hold the same permissions
            // as the album sets but use their own codes.
            ActivityCompat.requestPermissions(activity, videoStoragePermissions, 9)
        }
    }

    @JvmStatic
    fun requestVideo33(activity: PublishAccountActivity2, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(activity, *videoMediaPermissions)) {
            activity.showVideo33(requestCode)
        } else {
            pendingVideo33Request = PublishVideo33Request(activity, requestCode)
            ActivityCompat.requestPermissions(activity, videoMediaPermissions, 10)
        }
    }

    /**
     * Returns the stored array itself, which the deferred request classes pass to
     * requestPermissions.
     */
    @JvmStatic
    fun getAlbumStoragePermissions(): Array<String> = albumStoragePermissions

    @JvmStatic
    fun getAlbumMediaPermissions(): Array<String> = albumMediaPermissions

    @JvmStatic
    fun getVideoStoragePermissions(): Array<String> = videoStoragePermissions

    @JvmStatic
    fun getVideoMediaPermissions(): Array<String> = videoMediaPermissions
}
