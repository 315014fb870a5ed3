/*
 * Binds an update dialog to its pending update. Its request, proceed and cancel actions ask for
 * storage permissions with request code 0, start downloading the stored update, or dismiss the
 * dialog. The dialog is held weakly, and each action does nothing once the dialog has been
 * collected.
 */
package app.update.permission

import com.quamedex.entity.CheckUpdateBean
import com.quamedex.moduleuser.ui.dialog.AppUpdateDialog
import permission.PermissionRequest
import java.lang.ref.WeakReference

internal class UpdateDialogCallback(
    target: AppUpdateDialog,
    private val appVersionVO: CheckUpdateBean,
) : PermissionRequest {
    private val dialogRef: WeakReference<AppUpdateDialog> = WeakReference(target)
    override fun request() {
        val target = dialogRef.get() ?: return
        target.requestPermissions(getStoragePermissions(), 0)
    }

    override fun proceed() {
        val target = dialogRef.get() ?: return
        target.startDownload(appVersionVO)
    }

    override fun cancel() {
        val target = dialogRef.get() ?: return
        target.dismissSelf()
    }
}
