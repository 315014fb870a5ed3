package com.quamedex.zhw.abroad.vietnam

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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
