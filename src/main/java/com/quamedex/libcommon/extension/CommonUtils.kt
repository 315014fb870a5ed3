/*
 * Collects small shared helpers: count formatting, comma splitting, URL normalizing, path joining,
 * toasts through ToastUtils and null defaults for common types. The logic lives in top-level
 * functions, while the extension forms and the CommonUtils object only forward to them, so a
 * change to one top-level function reaches every entry point.
 */
package com.quamedex.libcommon.extension

import android.content.Context
import androidx.annotation.StringRes
import com.quamedex.libcommon.R
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.hjq.toast.ToastUtils
import draratia.getResString

fun formatCount(count: Double, context: Context, hasUnitStr: Boolean = true): String {
    // Picks a form by range: 1500.0 gives 1500/1000 = 1.5, cut to "1K", and 2500000.0 gives "2"
    // plus the million string. Values outside all three closed ranges, such as 0, negatives, 999.5
    // or above 9000000000, take the else branch, which like 1 to 999 uses AmountSpanFormatter when
    // hasUnitStr is true and otherwise truncates, so 12.9 becomes "12".
    return when (count) {
        in 1.0..999.0 -> {
            if (hasUnitStr) {
                AmountSpanFormatter.INSTANCE.createSpanUtils(count, -1, -1, 12, true, false).create().toString()
            } else {
                count.toInt().toString()
            }
        }

        in 1000.0..999999.0 -> (count / 1000).toInt().toString() + "K"
        in 1000000.0..9000000000.0 -> (count / 1000000).toInt()
            .toString() + context.getResString(R.string.str_million)

        else -> if (hasUnitStr) {
            AmountSpanFormatter.INSTANCE.createSpanUtils(count, -1, -1, 12, true, false).create().toString()
        } else {
            count.toInt().toString()
        }
    }
}

/**
 * 若包含","，则切割成列表
 */
fun String.splitCommaList(): ArrayList<String> {
    val list = ArrayList<String>()
    // Parts are not trimmed and empty parts are kept, so "a,,b" gives three items a, an empty
    // string and b; an empty receiver gives an empty list.
    if(this.contains(",")){
        this.split(",").forEach {name->
            list.add(name)
        }
    }else if(this.isNotEmpty()){
        list.add(this)
    }
    return list
}

/**
 * 标准化URL，确保它有正确的协议前缀
 * @param url 原始URL
 * @return 标准化后的URL
 */
fun normalizeUrl(url: String?): String {
    if (url.isNullOrEmpty()) return ""

    return when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        url.startsWith("/") -> "https:$url"  // 以/开头，添加https:
        else -> "https://$url"  // 其他情况，添加https://
    }
}

fun String.joinPathWithDash(): StringBuilder {
    val stringBuilder = StringBuilder()
    // Each segment is followed by a dash except the last, so "a/b/c" gives "a-b-c" and "/a/" gives
    // "-a-"; an empty string gives an empty builder.
    val param = this.split("/")
    if (param.isNotEmpty()) {
        param.forEachIndexed { index, str ->
            if (index == param.size - 1) {
                stringBuilder.append(str)
            } else {
                stringBuilder.append(str)
                stringBuilder.append("-")
            }
        }
    }
    return stringBuilder
}

/**
 * 显示Toast消息
 * @param resId 消息资源ID
 */
fun showToast(@StringRes resId: Int) {
    ToastUtils.show(resId)
}

/**
 * 将可空布尔值转换为非空布尔值，null默认为false
 */
fun Boolean?.orFalse(): Boolean = this ?: false

val Boolean?.orFalseCheck: Boolean
    get() = this ?: false

/**
 * 将可空整数转换为非空整数，null默认为0
 */
fun Int?.orZero(): Int = this ?: 0

/**
 * 将可空长整数转换为非空长整数，null默认为0
 */
fun Long?.orZero(): Long = this ?: 0L

/**
 * 将空字符串或null转换为指定的默认值
 * @param defaultValue 默认值
 */
fun String?.orDefault(defaultValue: String = ""): String {
    return if (this.isNullOrEmpty()) defaultValue else this
}

/**
 * 毫秒值转换秒
 */
fun Long.millisToSeconds(): Long {
    // Integer division drops the remainder toward zero, so 1999 becomes 1 and -1999 becomes -1.
    return this / 1000
}

/**
 * 当字符串不为空时，显示Toast消息
 * @param message 消息内容
 */
fun showToastIfNotEmpty(message: String?) {
    if (!message.isNullOrEmpty()) {
        ToastUtils.show(message)
    }
}

/**
 * The JVM name keeps this extension from compiling to the same static signature as the top-level
 * formatCount in this file's class.
 */
@JvmName("formatCountOf")
fun Double.formatCount(context: Context, hasUnitStr: Boolean = true): String =
    formatCount(this, context, hasUnitStr)

/**
 * Renamed on the JVM for the same reason as formatCountOf.
 */
@JvmName("normalizeUrlOf")
fun String?.normalizeUrl(): String = normalizeUrl(this)

/**
 * 显示Toast消息，null或空字符串不显示
 */
fun String?.toast() = showToastIfNotEmpty(this)

fun @receiver:StringRes Int.toastRes() = showToast(this)

/**
 * 显示服务器返回的消息；为空时显示 [fallback]
 */
fun showMessageToast(message: String?, fallback: String?) =
    showToastIfNotEmpty(if (message.isNullOrEmpty()) fallback else message)

/**
 * 对象形式的调用入口：CommonUtils.showToast(...) 等，转给上面的顶层函数
 */
object CommonUtils {
    // Each call names the full package because an unqualified name here would resolve to this
    // object's own member and call itself endlessly.
    fun showToast(@StringRes resId: Int) = com.quamedex.libcommon.extension.showToast(resId)

    fun showToastIfNotEmpty(message: String?) = com.quamedex.libcommon.extension.showToastIfNotEmpty(message)

    fun normalizeUrl(url: String?): String = com.quamedex.libcommon.extension.normalizeUrl(url)

    fun formatCount(count: Double, context: Context, hasUnitStr: Boolean = true): String =
        com.quamedex.libcommon.extension.formatCount(count, context, hasUnitStr)

    fun joinPathWithDash(path: String): StringBuilder = path.joinPathWithDash()

    fun millisToSeconds(millis: Long): Long = millis.millisToSeconds()

    /**
     * null 转为空字符串
     */
    fun ensureText(text: String?): String = text.orEmpty()
}
