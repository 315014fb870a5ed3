/*
 * Runs the storage-permission step before an update download. startUpdate downloads at once when
 * the permission is already held. Otherwise it stores a callback in a single file-level slot and
 * asks for the permission with request code 0. The dialog must forward its permission result to
 * onRequestPermissionsResult, which proceeds on grant, dismisses on denial and then clears the
 * slot.
 */
@file:JvmName("UpdatePermissionHelper")

package app.update.permission

import android.Manifest
import com.quamedex.entity.CheckUpdateBean
import com.quamedex.moduleuser.ui.dialog.AppUpdateDialog
import permission.PermissionRequest
import permission.PermissionUtils

// 更新权限协调器，封装权限检查与回调分发.

private val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
)

/**
 * Shared by every dialog, this slot holds one pending request at a time; a second startUpdate
 * before the result arrives replaces the first callback.
 */
private var pendingCallback: PermissionRequest? = null

fun getStoragePermissions(): Array<String> = STORAGE_PERMISSIONS

fun AppUpdateDialog.startUpdate(appVersionVO: CheckUpdateBean) {
    val activity = requireActivity()
    val permissions = STORAGE_PERMISSIONS
    if (PermissionUtils.hasSelfPermissions(activity, *permissions)) {
        startDownload(appVersionVO)
        return
    }
    pendingCallback = UpdateDialogCallback(this, appVersionVO)
    requestPermissions(permissions, 0)
}

fun AppUpdateDialog.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    // Results for any request code other than 0 are ignored, and the pending callback is kept for
    // them.
    if (requestCode != 0) {
        return
    }
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        pendingCallback?.proceed()
    } else {
        dismissSelf()
    }
    // The slot is cleared on both branches, so it no longer refers to the dialog or to the update
    // bean.
    pendingCallback = null
}
