package com.quamedex.moduleuser

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.quamedex.moduleuser.ui.activity.AccountListActivity
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.dialog.ChoosePublishTypeDialog
import com.quamedex.moduleuser.ui.dialog.SelectGameDialog
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Publishing an account from "my accounts for rent": the publish choice, the owner authentication
 * it asks for first, then PublishAccountActivity2 with its pickers, pictures and video uploaded to
 * the backend's upload host.
 */
@RunWith(RobolectricTestRunner::class)
class PublishAccountTest {

    companion object {
        /** The screen of class [screen] that the app started last, set up. */
        fun <A : Activity> started(screen: Class<A>): A {
            val intent = waitFor("the started ${screen.simpleName}") {
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            }
            return Robolectric.buildActivity(screen, intent).setup().get()
        }

        /** Picks [file] (as the picture selector returns it) for the picker the activity just opened. */
        fun pick(screen: Activity, file: File, mime: String) {
            val request = generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .first { it.intent.component?.className == PictureSelectorActivity::class.java.name }
            val media = LocalMedia().apply {
                path = file.absolutePath
                realPath = file.absolutePath
                fileName = file.name
                mimeType = mime
                size = file.length()
            }
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()


    private fun withText(view: View, text: String): View? =
        if ((view as? TextView)?.text?.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /** Fills the owner form of [form] and confirms it in the confirmation dialog. */
    private fun authenticate(form: AccountOwnerAuthenticateActivity, name: String, phone: String) {
        form.findViewById<EditText>(R.id.nameInput).setText(name)
        form.findViewById<EditText>(R.id.phoneNumberInput).setText(phone)
        form.findViewById<EditText>(R.id.zaloNumberInput).setText("zalo2468")
        form.findViewById<EditText>(R.id.emailInput).setText("owner@example.com")
        form.findViewById<View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }


    /** Picks row [index] of the list dialog the publish page opened. */
    private fun chooseInDialog(screen: PublishAccountActivity2, index: Int) {
        val dialog = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<SelectGameDialog>().lastOrNull()?.dialog }
        val rows = dialog.findViewById<RecyclerView>(R.id.rvGame)
        waitFor { layOut(rows); rows.getChildAt(index) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewOwnerAuthenticatesThenPublishesAnAccountForRentAndTheListShowsIt() {
        val flow = StartFlow()
        flow.startToHome()
        val phone = "0912001503"
        signIn(phone)
        val list = AccountListTest.openByLink(7, AccountListActivity::class.java)

        // An owner without accounts publishes from the empty list, for rent.
        val publish = app.getString(R.string.publish_new_account)
        waitFor("the publish entry") { layOut(list.window.decorView); withText(list.window.decorView, publish) }.performClick()
        val choice = waitFor { list.supportFragmentManager.fragments.filterIsInstance<ChoosePublishTypeDialog>().firstOrNull()?.dialog }
        choice.findViewById<View>(R.id.firstTypeButton).performClick()

        // Publishing asks who the owner is first.
        val form = started(AccountOwnerAuthenticateActivity::class.java)
        // The form goes on to publishing once it knows whether games may be published, as a user's typing gives it time to.
        waitFor("the publish status") { form.viewModel.getPublishStatus().value }
        authenticate(form, "Nguyen Van An", "0912345678")
        val confirm = waitFor { form.supportFragmentManager.fragments.filterIsInstance<AuthenticateConfirmDialog>().firstOrNull()?.dialog }
        confirm.findViewById<View>(R.id.upgradeConfirm).performClick()
        waitFor("the saved authentication") { backend.ownerAuth(phone) }.let {
            assertEquals("Nguyen Van An", it["userName"])
            assertEquals("0912345678", it["userPhone"])
            assertEquals("zalo2468", it["userZalo"])
        }

        // Then the publish page: game, login type, account, text, price, a picture and a video.
        val page = started(PublishAccountActivity2::class.java)
        assertTrue(form.isFinishing)
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        )
        page.findViewById<View>(R.id.selectGameNameLayout).performClick()
        chooseInDialog(page, 1)
        page.findViewById<View>(R.id.selectLoginMethodLayout).performClick()
        chooseInDialog(page, 0)
        assertEquals("Squad Fire", page.findViewById<TextView>(R.id.showGameName).text.toString())
        assertEquals("Garena", page.findViewById<TextView>(R.id.showLoginType).text.toString())
        page.findViewById<EditText>(R.id.etGameAccountInput).setText("squad.player.77")
        page.findViewById<EditText>(R.id.etGamePwdInput).setText("hunter22")
        page.findViewById<EditText>(R.id.etAccountTitleInput).setText("Heroic | 40 skins")
        page.findViewById<EditText>(R.id.etAccountDesInput).setText("Every season pass since launch.")
        page.findViewById<EditText>(R.id.etRentMoneyInput).setText("18")

        val picture = File(app.cacheDir, "account-screenshot.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val video = File(app.cacheDir, "account-tour.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        waitFor { layOut(page.window.decorView); page.findViewById<View>(R.id.ivAdd) }.performClick()
        pick(page, picture, "image/png")
        // The picture selector ignores a second opening within 800 ms, as a double tap.
        Thread.sleep(900)
        page.findViewById<View>(R.id.llVideoIcon).performClick()
        pick(page, video, "video/mp4")
        layOut(page.window.decorView)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.accountVideoCotainer).visibility)

        page.findViewById<View>(R.id.btnPublish).performClick()
        val saved = waitFor("the published account") { backend.publishedAccounts(phone).firstOrNull() }
        assertEquals("1002", saved["gameId"])
        assertEquals("Garena", saved["zone"])
        assertEquals(0, saved["tradeType"])
        assertEquals("Heroic | 40 skins", saved["title"])
        assertEquals("squad.player.77", saved["account"])
        assertEquals(18.0, saved["rentMoney"])
        assertArrayEquals(picture.readBytes(), backend.uploadedFile((saved["pictures"] as List<*>).single() as String))
        assertArrayEquals(video.readBytes(), backend.uploadedFile((saved["videos"] as List<*>).single() as String))
        waitFor { page.isFinishing.takeIf { it } }

        // The list reloads and shows it, waiting for a renter.
        val row = AccountListTest.row(list, "Heroic | 40 skins")
        assertEquals(app.getString(R.string.wait_to_rent), row.findViewById<TextView>(R.id.rentStatus).text.toString())
    }

    @Test
    fun theOwnerFormRefusesADoubleSpacedNameAndABadPhoneAndSendsNothing() {
        StartFlow().startToHome()
        val phone = "0912001504"
        signIn(phone)
        AccountOwnerAuthenticateActivity.start(0, 3)
        val form = started(AccountOwnerAuthenticateActivity::class.java)

        authenticate(form, "Nguyen  An", "0912345678")
        assertTrue(StartFlow().texts(ShadowToast.getLatestToast().view!!).contains(app.getString(R.string.sth_wrong_you_filled)))
        authenticate(form, "Nguyen An", "912345678")
        assertTrue(form.supportFragmentManager.fragments.none { it is AuthenticateConfirmDialog })
        assertNull(backend.ownerAuth(phone))
    }
}
