/*
 * Binds one rental account row, view type 2, in a multi-type list: system label, discount badge,
 * title, six thumbnails, price lines, availability status with a live rent countdown, and up to
 * three attribute tags. Pricing depends on the cached zero_active flag: a value of 0 shows a zero
 * price, the claim button, and the normal rent price struck through. When a countdown stops or
 * finishes, markSeatStatusAndNotify sets the item's seat status to 0 and asks the adapter to
 * rebind it, so convert redraws the row as available. Taps on the tag list are forwarded to the
 * row's own click.
 */
package app.rent.provider

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import draratia.ResourceUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ChildClickTouchListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.libcommon.widget.EasyCountDownTextureView.EasyCountDownListener
import com.quamedex.modulerent.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class AccountRentItemProvider : BaseItemProvider<Result>() {
    init {
        // Registers the claim button so that clicks on it reach the adapter's child-click listener
        // rather than the row click.
        addChildClickViewIds(R.id.zeroGetView)
    }

    /**
     * The adapter routes items of view type 2 to this provider, so this value must match the type
     * the list assigns to these items.
     */
    override open val itemViewType: Int
        get() = 2

    override open val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_normal_6_pic

    /**
     * Holders are recycled, and a view that is not touched keeps whatever the last bound item
     * left, so most view states here are set in both branches of each check.
     */
    override fun convert(helper: BaseViewHolder, item: Result) {
        val iv_large_edge = helper.getView<ImageView>(R.id.iv_large_edge)
        val iv_small_edge_1 = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val iv_small_edge_2 = helper.getView<ImageView>(R.id.iv_small_edge_2)
        val iv_small_edge_3 = helper.getView<ImageView>(R.id.iv_small_edge_3)
        val iv_small_edge_4 = helper.getView<ImageView>(R.id.iv_small_edge_4)
        val iv_small_edge_5 = helper.getView<ImageView>(R.id.iv_small_edge_5)
        val iv_discount_mark = helper.getView<RobotoMediumFontTextView>(R.id.iv_discount_mark)
        // The label shows only when the flag is on and the text is non-empty. Types 1 to 4 each
        // pick a background, and type 4 also switches the text color. Any other type leaves the
        // background from the earlier binding.
        if (item.showSystemLable) {
            if (!item.systemLabel.isNullOrEmpty()) {
                helper.getView<RobotoBoldFontTextView>(R.id.systemLable).visibility = View.VISIBLE
                helper.getView<RobotoBoldFontTextView>(R.id.systemLable).text = item.systemLabel
                helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
                when (item.systemLabelType) {
                    1 -> helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                        .setBackgroundResource(R.drawable.systemlable_fire)

                    2 -> helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                        .setBackgroundResource(R.drawable.systemlable_heart)

                    3 -> helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                        .setBackgroundResource(R.drawable.systemlable_up)

                    4 -> {
                        helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                            .setBackgroundResource(R.drawable.systemlable_views)
                        helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                            .setTextColor(ContextCompat.getColor(context, R.color.color_ff5c83))
                    }
                }
            } else {
                helper.getView<RobotoBoldFontTextView>(R.id.systemLable).visibility = View.GONE
            }
        } else {
            helper.getView<RobotoBoldFontTextView>(R.id.systemLable).visibility = View.GONE
        }

        // A missing key reads as -1, which, like any other non-zero value, means zero-price mode
        // is off. Only 0 turns the mode on.
        val zeroActive = appCache.int("zero_active", -1)
        // The discount badge is updated only outside zero-price mode. For example,
        // portfolioPriceMaxOff "30" shows "-30%", while null or empty hides the badge.
        if (zeroActive != 0) {
            if (item.portfolioPriceMaxOff != null) {
                if (item.portfolioPriceMaxOff!!.length > 0) {
                    iv_discount_mark.visibility = View.VISIBLE
                    iv_discount_mark.text = "-" + item.portfolioPriceMaxOff + "%"
                } else {
                    iv_discount_mark.visibility = View.GONE
                }
            } else {
                iv_discount_mark.visibility = View.GONE
            }
        }

        // A null title becomes an empty string, so the row never shows a leftover title from a
        // previous binding.
        helper.setText(R.id.tv_rent_introduce, SpannableString(item.accountTitle?:""))

        // Index 0 fills the large image and indexes 1 to 5 fill the small ones. A non-empty URL
        // gets a resize query of 228 by 228 here and 114 by 114 for the small images. An empty URL
        // is passed on unchanged, along with the pic6 drawables.
        var pic0 = getMultiPic(item, 0)
        if (!TextUtils.isEmpty(pic0)) {
            pic0 = pic0 + "?imageView2/1/w/" + 228 + "/h/" + 228
        }
        ImageLoadExt.loadImage(
            iv_large_edge, context, pic0, 0,
            R.drawable.pic6_big,
            R.drawable.pic6_big
        )
        var pic1 = getMultiPic(item, 1)
        if (!TextUtils.isEmpty(pic1)) {
            pic1 = pic1 + "?imageView2/1/w/" + 114 + "/h/" + 114
        }
        ImageLoadExt.loadImage(
            iv_small_edge_1,
            context,
            pic1,
            0,
            R.drawable.pic6_small,
            R.drawable.pic6_small
        )
        var pic2 = getMultiPic(item, 2)
        if (!TextUtils.isEmpty(pic2)) {
            pic2 = pic2 + "?imageView2/1/w/" + 114 + "/h/" + 114
        }
        ImageLoadExt.loadImage(
            iv_small_edge_2,
            context,
            pic2,
            0,
            R.drawable.pic6_small,
            R.drawable.pic6_small
        )
        var pic3 = getMultiPic(item, 3)
        if (!TextUtils.isEmpty(pic3)) {
            pic3 = pic3 + "?imageView2/1/w/" + 114 + "/h/" + 114
        }
        ImageLoadExt.loadImage(
            iv_small_edge_3,
            context,
            pic3,
            0,
            R.drawable.pic6_small,
            R.drawable.pic6_small
        )
        var pic4 = getMultiPic(item, 4)
        if (!TextUtils.isEmpty(pic4)) {
            pic4 = pic4 + "?imageView2/1/w/" + 114 + "/h/" + 114
        }
        ImageLoadExt.loadImage(
            iv_small_edge_4,
            context,
            pic4,
            0,
            R.drawable.pic6_small,
            R.drawable.pic6_small
        )
        var pic5 = getMultiPic(item, 5)
        if (!TextUtils.isEmpty(pic5)) {
            pic5 = pic5 + "?imageView2/1/w/" + 114 + "/h/" + 114
        }
        ImageLoadExt.loadImage(
            iv_small_edge_5,
            context,
            pic5,
            0,
            R.drawable.pic6_small,
            R.drawable.pic6_small
        )


        val llContainer = helper.getView<LinearLayout>(R.id.llContainer)
        val zeroGetView = helper.getView<RobotoBoldFontTextView>(R.id.zeroGetView)
        // In zero-price mode the main price is 0.0 in the highlight color; otherwise it is
        // rentMoney. In both cases the hourly unit is appended when tradeType is 0.
        var amountSpan: SpanUtils
        if (zeroActive == 0) {
            zeroGetView.visibility = View.VISIBLE
            amountSpan = AmountSpanFormatter.buildAmountSpan(0.0, 18, R.color.color_EA654C)
        } else {
            zeroGetView.visibility = View.GONE
            amountSpan = AmountSpanFormatter.buildAmountSpan(
                item.rentMoney, 18, R.color.color_df_text_money
            )
        }
        if (item.tradeType != null && item.tradeType == 0) {
            amountSpan.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
        }
        helper.setText(R.id.tv_rent_item_amount, amountSpan.create())
        // toInt truncates, so an accountMoney below 1, such as 0.5, counts as zero and hides the
        // secondary price.
        if (item.accountMoney.toInt() != 0) {
            amountSpan = AmountSpanFormatter.buildAmountSpan(
                item.accountMoney, 10, R.color.color_a1a0ab, 10, false
            )
            if (item.tradeType != null && item.tradeType == 0) {
                amountSpan.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
            }
            helper.getView<TextView>(R.id.tv_rent_value).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_rent_value).setText(amountSpan.create())
            // The strike-through flag is ORed into the existing paint flags, so it is added while
            // the other flags are kept.
            helper.getView<TextView>(R.id.tv_rent_value).paint.flags =
                helper.getView<TextView>(R.id.tv_rent_value).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            helper.getView<TextView>(R.id.tv_rent_value).visibility = View.GONE
        }

        // This block runs after the accountMoney block and replaces its text. In zero-price mode
        // the struck-through line shows the regular rentMoney, for example 12.0 per hour next to
        // the 0 price, even when accountMoney is 0.
        if (zeroActive == 0) {
            amountSpan = AmountSpanFormatter.buildAmountSpan(
                item.rentMoney, 10, R.color.color_a1a0ab, 10, false
            )
            if (item.tradeType != null && item.tradeType == 0) {
                amountSpan.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
            }
            helper.getView<TextView>(R.id.tv_rent_value).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_rent_value).setText(amountSpan.create())
            helper.getView<TextView>(R.id.tv_rent_value).paint.flags =
                helper.getView<TextView>(R.id.tv_rent_value).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // The claim button starts disabled on every bind. Only seat status 0 with gameStatus 0
        // enables it below, so a recycled holder cannot keep an enabled button.
        zeroGetView.isEnabled = false
        zeroGetView.background =
            ContextCompat.getDrawable(context, R.drawable.shape_active_get_disenable)
        // Any non-zero gameStatus shows the maintenance badge and skips the seat-status cases, so
        // the claim button stays disabled.
        if (item.gameStatus != 0) {
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance)

                .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)

            helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
            zeroGetView.background =
                ContextCompat.getDrawable(context, R.drawable.shape_active_get_disenable)
        } else {
            // Only -1 and 1 show a status badge. The values -10 and 11, and any unlisted value,
            // hide both the badge and the countdown, and 0 also enables the claim button.
            when (item.accountSeatStatus) {
                -10 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }

                -1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)

                        .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)

                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }

                0 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    zeroGetView.isEnabled = true
                    zeroGetView.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_active_get_enable)
                }

                1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting)

                        .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)

                    val mCountDownView =
                        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    // Resetting to 0 first clears a countdown left on a recycled view. The check
                    // below then tests for that reset value before installing this item's listener
                    // and time.
                    mCountDownView.setTimeMillisInFuture(0)
                    // The remaining time is in seconds, so a rentRemainTime of 90 starts a 90000
                    // ms countdown. A value of zero or less hides the countdown, while the renting
                    // badge stays visible.
                    if (item.rentRemainTime > 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility =
                            View.VISIBLE
                        if (mCountDownView.getTimeMillisInFuture() == 0L) {
                            // Both stop and finish mark the seat as available and rebind the row;
                            // start and tick do nothing.
                            mCountDownView.setEasyCountDownListener(object : EasyCountDownListener {
                                override fun onCountDownStop() {
                                    markSeatStatusAndNotify(helper, item)
                                }

                                override fun onCountDownFinish() {
                                    markSeatStatusAndNotify(helper, item)
                                }

                                override fun onCountDownStart() {
                                }

                                override fun onCountDownTick(time: Long) {
                                }
                            })
                            mCountDownView.setTimeMillisInFuture(item.rentRemainTime * 1000L)
                            mCountDownView.start()
                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility =
                            View.GONE
                    }
                }

                11 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }

                else -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
            }
        }
        // At most three tags are shown, so a list of five becomes its first three through subList,
        // which is a view over the original list.
        val tagList =
            if (item.accountAttributeBindStatistics.size > 3) item.accountAttributeBindStatistics.subList(
                0,
                3
            ) else item.accountAttributeBindStatistics
        if (tagList != null && !tagList.isEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val accountTagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
            // A new FlexboxLayoutManager and adapter are created on every bind. Tags wrap in rows
            // from the start edge and are centered on the cross axis.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.alignItems = AlignItems.CENTER
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            accountTagsRV.layoutManager = flexboxLayoutManager
            val accountTagAdapter = GameTagAdapter(tagList)
            accountTagsRV.adapter = accountTagAdapter
            // Touches on the tag list go to ChildClickTouchListener, whose callback forwards them
            // to performItemClick and returns null.
            accountTagsRV.setOnTouchListener(ChildClickTouchListener(Function { view: View? ->
                performItemClick(helper, view)
                null
            }))
        } else {
            // With no tags the list is set INVISIBLE rather than gone, so it keeps its layout
            // space.
            helper.getView<RecyclerView>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }
    }

    // 倒计时结束后将状态置为0并刷新该项
    private fun markSeatStatusAndNotify(holder: BaseViewHolder, result: Result) {
        // Writing 0 directly into the bound Result makes the rebind requested here take the
        // available branch. Any exception from the update or the notify call is caught and
        // dropped.
        try {
            result.accountSeatStatus = 0
            // bindingAdapter is read with a safe call, so when it is null no rebind is requested.
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
        } catch (e: Exception) {  }
    }

    private fun performItemClick(holder: BaseViewHolder, view: View?) {
        // Fires the whole row's click, so taps forwarded from the tag list run the same click
        // handling as the row itself.
        holder.itemView.performClick()
    }
}
