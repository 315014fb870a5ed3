package com.quamedex.moduleuser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.api.RentalApiService
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quamedex.moduleuser.ui.activity.EasterEggActivity
import com.quamedex.moduleuser.ui.activity.EditNickNameActivity
import com.quamedex.moduleuser.ui.activity.UserProfileActivity
import com.quamedex.moduleuser.ui.logout.LogoutAccountActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.RouterHelper

/**
 * The profile, opened from the user tab: the avatar picked from the album and uploaded, the
 * nickname, account deletion and its undoing; and the easter-egg page.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val flow = StartFlow()

    private fun started(type: Class<*>): Intent = waitFor(type.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    /** Signs [phone] in from the start and opens the profile from the user tab; returns the tab's page too. */
    private fun openProfile(phone: String): Pair<UserProfileActivity, View> {
        val home = flow.startToHome()
        signIn(phone)
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabUser).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/user/user_tab")?.view }
        waitFor("the user") { flow.texts(page).takeIf { phone in it } }
        page.findViewById<View>(R.id.userName).performClick()
        return Robolectric.buildActivity(UserProfileActivity::class.java, started(UserProfileActivity::class.java)).setup().get() to page
    }

    private fun cancelStatus() = runBlocking {
        RentalApiService.instance().fetchUserInfo(JsonRequestBody.ofParams()).data!!.cancelStatus
    }

    @Test
    fun theAvatarIsUploadedAndTheNicknameChangedAndTheTabShowsIt() {
        val phone = "0912001703"
        val (profile, page) = openProfile(phone)
        assertEquals("User1703", profile.binding.tvNickname.text.toString())

        val picture = File(app.cacheDir, "avatar.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        profile.binding.llHeadimg.performClick()
        val album = shadowOf(profile).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, album.requestCode)
        val media = LocalMedia().apply {
            path = picture.absolutePath
            realPath = picture.absolutePath
            fileName = picture.name
            mimeType = "image/png"
            size = picture.length()
        }
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        val avatar = waitFor("the avatar") { StartFlow.backend.profile(phone)[1].takeIf { it.isNotEmpty() } }
        assertArrayEquals(picture.readBytes(), StartFlow.backend.uploadedFile(avatar))

        profile.binding.llNickname.performClick()
        val edit = Robolectric.buildActivity(EditNickNameActivity::class.java, started(EditNickNameActivity::class.java)).setup().get()
        edit.binding.etContent.setText("  Neo Gamer ")
        // The title bar's right-hand word saves.
        (edit.binding.titleBar as ViewGroup).getChildAt(3).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        waitFor("the nickname page to close") { edit.isFinishing.takeIf { it } }
        assertEquals("Neo Gamer", StartFlow.backend.profile(phone)[0])
        waitFor("the tab's new name") { flow.texts(page).takeIf { "Neo Gamer" in it } }
    }

    @Test
    fun deletingTheAccountNeedsTheAgreementAndCanBeUndoneInTheCoolingPeriod() {
        val (profile, _) = openProfile("0912001704")
        profile.binding.llAccountLogout.performClick()
        val logout = Robolectric.buildActivity(LogoutAccountActivity::class.java, started(LogoutAccountActivity::class.java)).setup().get()
        val button = logout.binding.cancelAccountBtn
        assertEquals(app.getString(R.string.str_real_logout), button.text.toString())

        // Without the agreement the tap does nothing.
        button.performClick()
        assertEquals(0, cancelStatus())

        logout.binding.agreeCb.isChecked = true
        // The button takes one tap in 500 ms (of the wall clock).
        Thread.sleep(600)
        button.performClick()
        waitFor("the cooling period") { button.text.toString().takeIf { it == app.getString(R.string.str_cancel_logout) } }
        assertEquals(View.VISIBLE, logout.binding.tipDescription.visibility)
        assertEquals(1, cancelStatus())

        Thread.sleep(600)
        button.performClick()
        waitFor("the page to close") { logout.isFinishing.takeIf { it } }
        assertEquals(0, cancelStatus())
    }

    @Test
    fun theEasterEggPageShowsTheUserAndTheApiHost() {
        flow.startToHome()
        signIn("0912001705")
        RouterHelper.getInstance().build("/user/easter_egg").navigation()
        val egg = Robolectric.buildActivity(EasterEggActivity::class.java, started(EasterEggActivity::class.java)).setup().get()
        val text = egg.binding.tvEasterEgg.text.toString()
        assertTrue(text, text.contains("API_DOMAIN=[${StartFlow.backend.baseUrl}]"))
        assertTrue(text, Regex("jkx_userid: \\d+\n").containsMatchIn(text))
    }
}
