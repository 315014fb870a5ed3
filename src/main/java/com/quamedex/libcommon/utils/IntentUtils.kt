/*
 * Starts other apps through implicit intents: a share chooser for text, a URL viewer, an app-store
 * details page and a browser chooser. Apart from shareText, each method returns quietly, returns
 * false or shows a toast when there is nothing to open or no app to handle it.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

object IntentUtils {

    @JvmStatic
    fun shareText(context: Context, text: String, title: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        // A null or empty url does nothing. The intent starts only when some activity resolves it,
        // and NEW_TASK lets a non-Activity context launch it.
        if (TextUtils.isEmpty(url)) return
        val uri = Uri.parse(url)
        val intent = Intent(
            Intent.ACTION_VIEW, uri
        )
        val ret = context.packageManager.queryIntentActivities(
            intent, 0
        )
        if (ret.isNotEmpty()) {
            context.startActivity(
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @JvmStatic
    fun openMarketApp(context: Context, appPkg: String, marketPkg: String): Boolean {
        return if (appPkg.isEmpty()) {
            false
        } else {
            val uri = Uri.parse("market://details?id=$appPkg")
            try {
                val intent = Intent("android.intent.action.VIEW", uri)
                if (marketPkg.isNotEmpty()) {
                    intent.setPackage(marketPkg)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * 调用系统的浏览器打开一个页面
     *
     * @param url 要打开页面的url
     */
    @JvmStatic
    fun openInBrowser(context: Context, url: String?) {
        if (url == null) return
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)


        // The chooser appears only when something resolves the URL; otherwise a short toast is
        // shown on the application context.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "Please select a browser"))
        } else {
            Toast.makeText(context.applicationContext, "Please download browser", Toast.LENGTH_SHORT).show()
        }
    }

}
