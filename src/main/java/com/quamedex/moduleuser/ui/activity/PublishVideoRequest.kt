/*
 * Deferred showVideo call for PublishAccountActivity2, stored by
 * PublishAccountPermissions.requestVideo while the storage permissions are missing; proceed
 * replays it with the saved requestCode.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import java.lang.ref.WeakReference

internal class PublishVideoRequest(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : PermissionRequest {
    /**
     * Held weakly, so once the activity is collected every method returns without acting.
     */
    private val targetRef = WeakReference(target)

    override fun request() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PublishAccountPermissions.getVideoStoragePermissions(),
            9
        )
    }

    override fun proceed() {
        val target = targetRef.get() ?: return
        target.showVideo(requestCode)
    }

    override fun cancel() {}
}
