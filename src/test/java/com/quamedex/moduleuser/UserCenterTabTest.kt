package com.quamedex.moduleuser

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulelogin.ui.LoginActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user tab ("/user/user_tab") of the home page: its sign-in entry, then the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class UserCenterTabTest {

    /** Runs the main looper (its clock too) until [value] answers, as coroutines and callbacks need. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun signedOutItOffersSignInAndSignedInItShowsTheUsersNameAndPhone() {
        val flow = StartFlow()
        val home = flow.startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabUser).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/user/user_tab")?.view }
        val signInText = RuntimeEnvironment.getApplication().getString(R.string.str_login_or_register)
        assertEquals(listOf(signInText), flow.texts(page))

        // The sign-in entry opens the login screen; signing in there fills the tab.
        page.findViewById<View>(R.id.loginButton).performClick()
        val intent: Intent = waitFor {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == LoginActivity::class.java.name }
        }
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val phone = "0912000202"
        login.findViewById<EditText>(com.quamedex.modulelogin.R.id.et_login_phone).setText(phone)
        login.findViewById<View>(com.quamedex.modulelogin.R.id.btn_login_send_code).performClick()
        val code = waitFor { StartFlow.backend.sentSmsCode(phone) }
        login.findViewById<EditText>(com.quamedex.modulelogin.R.id.et_login_code).setText(code)
        login.findViewById<View>(com.quamedex.modulelogin.R.id.btn_login).performClick()
        waitFor { userCache.string("user_token").takeIf { it.isNotEmpty() } }

        val texts = waitFor { flow.texts(page).takeIf { phone in it } }
        assertTrue(texts.toString(), texts.contains("User0202"))
        assertFalse(texts.toString(), texts.contains(signInText))
    }
}
