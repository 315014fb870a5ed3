package com.quamedex.modulehome.treasure

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.ui.LoginActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import java.util.concurrent.TimeUnit
import loginservice.LoginServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part shared by the treasure tests: the backend stand-in seeds three lottery players;
 * [PLAYER] bought every code of two treasures (so won both) and codes of one still selling.
 */
object TreasureTestSupport {

    const val PLAYER = "0987000001"

    /** Runs the main looper, with time passing for frames and delays, until [value] answers. */
    fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Lays [view] out at a phone's size, as the next frame would, so lists bind their rows. */
    fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Signs [phone] in on the login screen with the code the backend "sent"; returns the token.
     * Call it after StartFlow() has pointed the app at the backend.
     */
    fun signIn(phone: String = PLAYER): String {
        LoginServiceLocator.getLoginService()!!.toLogin(JJEventAnalytics.EventCategory.EC_HOMEPAGE, "test")
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == LoginActivity::class.java.name }
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.et_login_phone).setText(phone)
        login.findViewById<View>(R.id.btn_login_send_code).performClick()
        val code = waitFor { StartFlow.backend.sentSmsCode(phone) }
        login.findViewById<EditText>(R.id.et_login_code).setText(code)
        login.findViewById<View>(R.id.btn_login).performClick()
        return waitFor { userCache.string("user_token").takeIf { it.isNotEmpty() } }
    }
}
