package com.quamedex.zhw.abroad.vietnam

import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.network.ApiService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.ui.LoginActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import kotlinx.coroutines.runBlocking
import loginservice.LoginServiceLocator
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signingInWithAnSmsCodeStoresTheTokenAndTheNextRequestCarriesIt() {
        StartFlow()
        LoginServiceLocator.getLoginService()!!.toLogin(JJEventAnalytics.EventCategory.EC_HOMEPAGE, "test")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        val phone = "0912345678"
        login.findViewById<EditText>(R.id.et_login_phone).setText(phone)
        login.findViewById<View>(R.id.btn_login_send_code).performClick()
        val code = waitFor { StartFlow.backend.sentSmsCode(phone) }
        login.findViewById<EditText>(R.id.et_login_code).setText(code)
        login.findViewById<View>(R.id.btn_login).performClick()
        val token = waitFor { userCache.string("user_token").takeIf { it.isNotEmpty() } }
        assertTrue(login.isFinishing)

        val info = runBlocking { ApiService.api.getUserInfoByUserId(JsonRequestBody.ofParams(mapOf())) }
        assertTrue(info.message, info.isSuccessful)
        assertEquals(phone, info.data?.phone)
        assertEquals(token, userCache.string("user_token"))
    }
}
