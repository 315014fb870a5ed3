package com.quamedex.moduleuser

import android.view.View
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The user tab ("/user/user_tab") of the home page: its sign-in entry, then the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class UserCenterTabTest {

    @Test
    fun signedOutItOffersSignInAndSignedInItShowsTheUsersNameAndPhone() {
        val flow = StartFlow()
        val home = flow.startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabUser).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/user/user_tab")?.view }
        val signInText = RuntimeEnvironment.getApplication().getString(R.string.str_login_or_register)
        assertEquals(listOf(signInText), flow.texts(page))

        // The sign-in entry opens the login screen; signing in there fills the tab.
        val phone = "0912000202"
        signIn(phone) { page.findViewById<View>(R.id.loginButton).performClick() }

        val texts = waitFor { flow.texts(page).takeIf { phone in it } }
        assertTrue(texts.toString(), texts.contains("User0202"))
        assertFalse(texts.toString(), texts.contains(signInText))
    }
}
