/*
 * Deferred showAlbum33 call for DanaAccountOwnerAuthenticateActivity, stored by
 * DanaAccountPermissions while camera/media permissions are missing and run through proceed with
 * the saved requestCode.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import java.lang.ref.WeakReference

internal class DanaAccountAlbum33Request(
    target: DanaAccountOwnerAuthenticateActivity,
    private val requestCode: Int
) : PermissionRequest {
    private val targetRef = WeakReference(target)

    override fun request() {
        val target = targetRef.get() ?: return
        // Code 4 matches requestAlbum33, so the result reaches pendingAlbum33Request.
        ActivityCompat.requestPermissions(target, DanaAccountPermissions.getCameraMediaPermissions(), 4)
    }

    override fun proceed() {
        val target = targetRef.get() ?: return
        target.showAlbum33(requestCode)
    }

    override fun cancel() {}
}
