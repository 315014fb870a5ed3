package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Permission checks shared by the request helpers. Some callers reach these under other names
 * (hasPermissions / allGranted / shouldShowRationale); those delegate to the checks below.
 */
object PermissionUtils {

    /**
     * True when every permission in [permissions] is already granted to the app.
     */
    @JvmStatic
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * True when the result array of onRequestPermissionsResult grants everything. An empty array
     * (the request was interrupted) counts as not granted.
     */
    @JvmStatic
    fun verifyPermissions(vararg grantResults: Int): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * True when the system would show a rationale for at least one of [permissions]; false after a
     * denial means the user chose not to be asked again.
     */
    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        hasSelfPermissions(context, *permissions)

    @JvmStatic
    fun allGranted(vararg grantResults: Int): Boolean = verifyPermissions(*grantResults)

    @JvmStatic
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        shouldShowRequestPermissionRationale(activity, *permissions)
}
