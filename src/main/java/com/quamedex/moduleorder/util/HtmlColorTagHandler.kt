package com.quamedex.moduleorder.util

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import org.xml.sax.XMLReader

/**
 * 为 HTML 文本中的 span 着色：[processTags] 先把 `<span style="color:#RRGGBB">` 改写成带颜色的自定义标签
 * （Html.fromHtml 只把不认识的标签交给 TagHandler，且不给属性），这里再按标签名着色；没有写颜色的 span
 * 用 [defaultColor]
 */
class HtmlColorTagHandler(@ColorInt private val defaultColor: Int) : Html.TagHandler {

    companion object {
        private const val PREFIX = "colorspan_"
        private val SPAN_TAG = Regex("<(/?)span([^>]*)>", RegexOption.IGNORE_CASE)
        private val COLOR = Regex("(?<![-\\w])color\\s*:\\s*#([0-9a-fA-F]{6})", RegexOption.IGNORE_CASE)

        /**
         * 每个 span 改名为 colorspan_RRGGBB（无颜色时 colorspan_），结束标签与其开始标签同名
         */
        @JvmStatic
        fun processTags(html: String?): String {
            val names = ArrayDeque<String>()
            return SPAN_TAG.replace(html.orEmpty()) { tag ->
                if (tag.groupValues[1].isEmpty()) {
                    val name = PREFIX + COLOR.find(tag.groupValues[2])?.groupValues?.get(1)?.lowercase().orEmpty()
                    names.addLast(name)
                    "<$name>"
                } else {
                    "</${names.removeLastOrNull() ?: PREFIX}>"
                }
            }
        }
    }

    /** 未闭合的 span：起点与颜色 */
    private val open = ArrayDeque<Pair<Int, Int>>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        val name = tag.lowercase()
        if (!name.startsWith(PREFIX)) return
        if (opening) {
            val hex = name.removePrefix(PREFIX)
            open.addLast(output.length to if (hex.isEmpty()) defaultColor else (0xFF000000 or hex.toLong(16)).toInt())
        } else if (open.isNotEmpty()) {
            val (start, color) = open.removeLast()
            if (output.length > start) {
                output.setSpan(ForegroundColorSpan(color), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
