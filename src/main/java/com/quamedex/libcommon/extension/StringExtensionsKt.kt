package com.quamedex.libcommon.extension

import android.text.Spanned

import androidx.core.text.HtmlCompat

/**
 * 去除字符串两端的空白字符
 *
 * @param this 源字符串。
 * @return 处理后的字符串。
 */
fun String.trimWhitespace(): String =
    this.dropWhile { it.isWhitespace() }.dropLastWhile { it.isWhitespace() }

/**
 * 解析 HTML 字符串
 *
 * @return 格式化后的 Spanned 对象（可直接用于 TextView）
 */
fun String.toHtmlSpanned(): Spanned {
    // Legacy mode separates block elements with blank lines.
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * null 转为空字符串
 */
fun String?.safeText(): String = this.orEmpty()

fun String?.safeString(): String = this.orEmpty()

fun String?.toSafeString(): String = this.orEmpty()

fun String?.displayName(): String = this.orEmpty()

fun String?.formatTabTitle(): String = this.orEmpty()

fun String?.orEmptyString(): String = this.orEmpty()

fun String?.normalize(): String = this.orEmpty()

/**
 * 毫秒时间戳转为秒级时间戳
 */
fun Long.toTimestamp(): Long = millisToSeconds()
