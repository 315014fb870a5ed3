/*
 * Deferred showAlbum call for BankAccountOwnerAuthenticateActivity, stored by
 * BankAccountPermissions while camera/storage permissions are missing and run through proceed with
 * the saved requestCode.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import java.lang.ref.WeakReference

internal class BankAccountAlbumRequest(
    target: BankAccountOwnerAuthenticateActivity,
    private val requestCode: Int
) : PermissionRequest {
    /**
     * Held weakly, so once the activity is collected every method returns without acting.
     */
    private val targetRef = WeakReference(target)

    override fun request() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, BankAccountPermissions.getCameraStoragePermissions(), 1)
    }

    override fun proceed() {
        val target = targetRef.get() ?: return
        target.showAlbum(requestCode)
    }

    override fun cancel() {}
}
