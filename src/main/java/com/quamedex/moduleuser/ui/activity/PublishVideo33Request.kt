/*
 * Deferred showVideo33 call for PublishAccountActivity2, stored by
 * PublishAccountPermissions.requestVideo33 while the media permissions are missing; proceed
 * replays it with the saved requestCode.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import java.lang.ref.WeakReference

internal class PublishVideo33Request(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : PermissionRequest {
    private val targetRef = WeakReference(target)

    override fun request() {
        val target = targetRef.get() ?: return
        // Code 10 matches requestVideo33, keeping video results apart from album code 8 despite
        // equal permissions.
        ActivityCompat.requestPermissions(
            target,
            PublishAccountPermissions.getVideoMediaPermissions(),
            10
        )
    }

    override fun proceed() {
        val target = targetRef.get() ?: return
        target.showVideo33(requestCode)
    }

    override fun cancel() {}
}
