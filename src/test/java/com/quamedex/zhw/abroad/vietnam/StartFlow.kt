package com.quamedex.zhw.abroad.vietnam

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import com.quamedex.modulelogin.ui.LoginActivity
import java.time.Duration
import loginservice.LoginServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of a start, as a user on a device would do it: the backend stand-in runs on a
 * loopback port and the app's base URL points at it; the splash screen is started, each dialog that
 * asks is agreed to, the permission request is granted, and the video that a device would play is
 * played to its end. [screens] records what each screen shows.
 */
class StartFlow {
    val screens = mutableListOf<String>()

    companion object {
        val backend: BackendServer by lazy {
            BackendServer().also {
                it.start(0)
                System.setProperty("app.baseUrl", it.baseUrl)
                System.setProperty("app.webBaseUrl", it.baseUrl)
            }
        }

        /** Runs the main looper (its clock too) until [value] answers, as coroutines, frames and callbacks need. */
        fun <T : Any> waitFor(what: String = "", value: () -> T?): T {
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                value()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("timed out waiting for $what")
        }

        /** The last shown dialog that still shows and holds [viewId]: a loading dialog shown later is passed over. */
        fun shownDialog(viewId: Int): Dialog? =
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(viewId) != null }

        /** Lays [view] out at a phone's size, as a frame would, so pagers and lists bind their rows. */
        fun layOut(view: View) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, 1080, 1920)
        }

        /**
         * Signs [phone] in on the login screen that [openLogin] starts (the login service's unless
         * told), with the code the backend "sent"; returns the token.
         */
        fun signIn(
            phone: String,
            openLogin: () -> Unit = {
                LoginServiceLocator.getLoginService()!!.toLogin(JJEventAnalytics.EventCategory.EC_HOMEPAGE, "test")
            }
        ): String {
            openLogin()
            val intent = waitFor("the login screen") {
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .firstOrNull { it.component?.className == LoginActivity::class.java.name }
            }
            val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            login.findViewById<EditText>(com.quamedex.modulelogin.R.id.et_login_phone).setText(phone)
            login.findViewById<View>(com.quamedex.modulelogin.R.id.btn_login_send_code).performClick()
            val code = waitFor("the SMS code") { backend.sentSmsCode(phone) }
            login.findViewById<EditText>(com.quamedex.modulelogin.R.id.et_login_code).setText(code)
            login.findViewById<View>(com.quamedex.modulelogin.R.id.btn_login).performClick()
            return waitFor("the token") { userCache.string("user_token").takeIf { it.isNotEmpty() } }
        }
    }

    init {
        backend
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The texts of the visible views under [view], in layout order.
     */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    private fun record(name: String, view: View) {
        screens += "$name: " + texts(view).joinToString(" | ")
    }

    private fun openDialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /**
     * Starts the splash screen and goes through it to the home page, which it returns.
     */
    fun startToHome(): HomePageActivity {
        val splash = Robolectric.buildActivity(SplashDoorActivity::class.java).setup().get()
        idle()
        while (true) {
            val dialog = openDialog(splash) ?: break
            val root = dialog.dialog!!.window!!.decorView
            record(dialog.javaClass.simpleName, root)
            root.findViewById<View>(com.quamedex.modulehome.R.id.btnAgree).performClick()
            idle()
            shadowOf(splash).lastRequestedPermission?.let { request ->
                shadowOf(splash).grantPermissions(*request.requestedPermissions)
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size))
                idle()
            }
        }
        val video = splash.findViewById<VideoView>(com.quamedex.modulehome.R.id.videoView)
        record(splash.javaClass.simpleName, splash.window.decorView)
        shadowOf(video).onCompletionListener.onCompletion(null)
        idle()
        val next: Intent = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        idle()
        record(home.javaClass.simpleName, home.window.decorView)
        return home
    }
}
