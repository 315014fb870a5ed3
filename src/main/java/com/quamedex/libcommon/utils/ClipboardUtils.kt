/*
 * Wraps the system ClipboardManager with three stateless helpers that copy plain text, clear the
 * primary clip and read it back as text. Each one looks up the clipboard service from the given
 * Context on every call, so no state is kept between them.
 */
package com.quamedex.libcommon.utils

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

object ClipboardUtils {
    /**
     * 复制内容到剪贴板
     *
     * @param text    内容
     */
    fun copyToClipboard(context: Context, text: CharSequence?) : Boolean {
        try {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The MIME type constant is also used as the clip's label.
            val clip = ClipData.newPlainText(ClipDescription.MIMETYPE_TEXT_PLAIN, text)
            cmb.setPrimaryClip(clip)
        } catch (e: SecurityException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * 清空剪贴板
     */
    fun clearClipboard(context: Context) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // clearPrimaryClip exists only from API 28, so older releases overwrite the clip with an
        // empty, unlabeled text clip instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cmb.clearPrimaryClip()
        } else {
            cmb.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
    }

    /**
     * 获取剪贴版中的文本
     */
    fun getClipboardText(context: Context): CharSequence {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 检查剪贴板是否有内容
        if (clipboard.hasPrimaryClip() && clipboard.primaryClipDescription?.hasMimeType(
                ClipDescription.MIMETYPE_TEXT_PLAIN
            ) == true
        ) {
            val item = clipboard.primaryClip
            if (item != null && item.itemCount > 0) {
                // Only the first item is read; coerceToText converts it to text, and a null result
                // becomes an empty string.
                return item.getItemAt(0).coerceToText(context) ?: ""
            }
        }
        // The empty result covers no clip, a clip that is not plain text and a clip with no items,
        // so callers cannot tell these cases from copied empty text.
        return ""
    }
}
