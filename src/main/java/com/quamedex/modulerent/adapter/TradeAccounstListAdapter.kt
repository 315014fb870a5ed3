/*
 * Extends the stagger composing adapter. After the base binding, convert fills the subtitle either
 * behind a PC or verify icon, or as HTML with the keyword highlighted. getItemType gives
 * search-none-recommend rows their own provider.
 */
package com.quamedex.modulerent.adapter

import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.rent.provider.SearchNoneRecommendProvider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.libcommon.extension.toSafeString
import com.quamedex.modulerent.R

import span.VerticalImageSpan

/**
 * 交易账号 列表 list的adapter
 */
class TradeAccounstListAdapter : RentGameAccountStaggerComposingAdapter() {
    //关键词
    private var keyword: String = ""

    override fun convert(helper: BaseViewHolder, item: Result) {
        super.convert(helper, item)
        //副标题
        helper.getViewOrNull<TextView>(R.id.tv_rent_introduce)?.let { tvIntroduce ->

            if (TextUtils.isEmpty(item.accountTitle)) {
                // This is a non-local return from convert, so an empty title leaves the subtitle
                // view untouched by this method.
                return
            }
            var desc: String = item.accountTitle.toSafeString()

            if (keyword.isNotEmpty() && !TextUtils.isEmpty(item.accountTitle)) {
                if (!item.accountTitle!!.contains("font")) {
                    // This writes back into the item, so the change persists. Titles without font
                    // markup lose their '<' so they cannot open tags; for example, "a<b" becomes
                    // "a b".
                    item.accountTitle = item.accountTitle!!.replace("<", " ")
                }
                desc = item.accountTitle!!.replace(keyword, "<font color='#F6194F'>$keyword</font>").toSafeString()
            }
            // The leading "0" is a placeholder that the icon span covers over range 0 to 1. This
            // text uses the raw title, so rows with an icon get no keyword highlighting.
            val format = "0${context.resources.getString(R.string.blank_two)}${item.accountTitle}"
            val builder = SpannableStringBuilder(format)
            // categoryType 为 2 时显示 PC 图标
            if (item.categoryType == 2) {
                val pcIcon = ContextCompat.getDrawable(context, R.drawable.icon_end_pc)
                pcIcon?.let {
                    // Bounds must be set or the span has no size; the drawable's minimum size is
                    // used.
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    val span = VerticalImageSpan(it)
                    builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvIntroduce.text = builder

            } else {
                // 是否支持验号
                if (item.checkFlag == 1 && item.tradeType == 1) {
                    val verifyIcon = ContextCompat.getDrawable(context, R.drawable.icon_can_verify)
                    verifyIcon?.let {
                        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                        val span = VerticalImageSpan(it)
                        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    tvIntroduce.text = builder

                } else {
                    // Only rows with neither icon parse desc as HTML, so only they show the font
                    // tag as colour.
                    val spannable = SpannableString(Html.fromHtml(desc))
                    tvIntroduce.text = spannable
                }
            }
        }
    }

    override fun getItemType(data: List<Result>, position: Int): Int {
        if (data[position].isSearchNoneRecommend) {
            // Registers the provider before answering type 5 for such rows; every other row's type
            // comes from the base class.
            addItemProvider(SearchNoneRecommendProvider())
            return 5
        }
        return super.getItemType(data, position)
    }

}
