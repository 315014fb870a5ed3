/*
 * Groups app-level helpers: reading manifest meta-data values, checking whether a named process is
 * in the foreground, pulling an invite id out of a cached referrer string, and restricting what an
 * EditText accepts. None of the helpers keeps state. Each limitInput call installs a new
 * SymbolInputFilter, and that filter rejects a whole insertion rather than trimming it.
 */
package com.quamedex.libcommon.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextHolder
import java.util.regex.Pattern

object AppConfig {

    fun getMetaData(context: Context, key: String): Any {
        // Reads the application's manifest meta-data bundle. A missing key, a null bundle (its
        // NullPointerException is caught) or any lookup failure yields "". Callers must cast the
        // Any result and treat "" as absent.
        return try {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData.get(key) ?: ""
        } catch (e: Exception) {

            ""
        }
    }

    /**
     * Same lookup as getMetaData, using DFContextHolder.getCurrentContext() for both the package
     * manager and the package name.
     */
    fun getMetaDataFromCurrent(key: String): Any {
        return try {
            DFContextHolder.getCurrentContext().packageManager.getApplicationInfo(
                DFContextHolder.getCurrentContext().packageName,
                PackageManager.GET_META_DATA
            ).metaData.get(key) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Whether the process named [packageName] is in the foreground (the app's main process is named
     * after its package).
     */
    fun isAppForeground(context: Context, packageName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.processName == packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /**
     * The inviter's id from the install referrer ("...&inviteId=123&..."), saved at the first start
     * under "install_referrer_data"; "" when the app was not installed through an invitation.
     */
    fun getInviteId(): String =
        appCache.string("install_referrer_data").split("&")
            .firstOrNull { it.startsWith("inviteId=") }?.substringAfter("=").orEmpty()


    fun limitInput(editText: EditText, maxLength: Int) {
        // Replaces any filters already on the field with these two: the symbol check and then a
        // cap of maxLength characters.
        editText.filters =
            arrayOf<InputFilter>(SymbolInputFilter(), InputFilter.LengthFilter(maxLength))
    }


    /**
     * Returning "" drops the whole inserted text, and returning null accepts it unchanged. So
     * pasting "ab1" is rejected entirely, while "abc" goes through.
     */
    class SymbolInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The pattern is compiled on every keystroke. Its class covers ASCII digits and
            // punctuation plus full-width punctuation, so a single digit also rejects the
            // insertion.
            val p: Pattern =
                Pattern.compile("[`~!@#$%^&*()+=|÷{}'\":;\\-_1234567890,\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
            var chr: Char
            if (source != null) {
                var i = 0
                while (i < source.length) {
                    chr = source[i]
                    val type = Character.getType(chr).toByte()
                    // A surrogate half (as in most emoji) or an OTHER_SYMBOL character rejects the
                    // insertion before the regex runs.
                    if (type == Character.SURROGATE) return ""
                    if (type == Character.OTHER_SYMBOL) return ""
                    ++i
                }
            }
            // With a null source this matches against the text "null". That text holds no listed
            // character, so the insertion is accepted.
            val m = p.matcher(source.toString())
            return if (m.find()) "" else null
        }
    }

}
