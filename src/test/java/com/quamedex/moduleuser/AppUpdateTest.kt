package com.quamedex.moduleuser

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import app.api.RentalApiService
import app.update.permission.startUpdate
import com.quamedex.moduleuser.ui.dialog.AppUpdateDialog
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app update dialog with the newest version the backend publishes: on this build's Play Store
 * channel its button opens the store; the official channel's step (startUpdate) asks
 * for storage and downloads the package through ApkDownloadVM, then hands it to the installer.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @Test
    fun theDialogShowsTheNewVersionAndDownloadsItsPackageToInstall() {
        val app = RuntimeEnvironment.getApplication()
        val home = StartFlow().startToHome()
        val url = StartFlow.backend.publishRelease(446, "5.0.1", "Faster sign-in", 0)
        val latest = runBlocking {
            RentalApiService.instance().fetchLatestVersion(JsonRequestBody.ofParams(mapOf("appVersion" to 445))).data!!
        }
        val dialog = AppUpdateDialog.newInstance(latest)
        dialog.show(home.supportFragmentManager, "update")
        waitFor("the dialog") { dialog.dialog?.takeIf { it.isShowing } }
        assertEquals("v5.0.1", dialog.binding.tvAppVersion.text.toString())
        assertEquals("Faster sign-in", dialog.binding.tvUpgradeContents.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.upgradeCancel.visibility)

        dialog.binding.upgradeConfirm.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), store.data)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.startUpdate(latest)
        waitFor("the download") {
            dialog.binding.upgradeConfirm.text.toString().takeIf { it == app.getString(R.string.str_download_complete) }
        }
        val install = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, install.intent.action)
        assertEquals("application/vnd.android.package-archive", install.intent.type)
        val apk = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.walk().single { it.name == "app-5.0.1.apk" }
        assertArrayEquals(StartFlow.backend.apkFile(url), apk.readBytes())
    }
}
