package draratia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object ActivityHelper {

    /**
     * 打开系统安装界面安装 APK
     *
     * From Android 7.0 the file is handed over through the FileProvider with authority
     * "<package>.fileprovider", which the manifest must declare.
     */
    @JvmStatic
    fun installApk(activity: Activity, apkPath: String, requestCode: Int) {
        val file = File(apkPath)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }
}
