/*
 * Renders one list row for a rentable account: up to six pictures, a discounted price over a
 * struck-through original price, a status badge with an optional rental countdown, a tag strip and
 * a discount mark. The adapter calls convert on each bind, which runs bindAccountView against a
 * recycled holder, so each status branch resets visibility, text colour and the enabled flag. Taps
 * on the rent button reach onChildClick only because init registers that id; they send analytics
 * and then navigate to a detail page. An expired countdown writes status 0 into the bound Result
 * and asks the adapter to rebind the row.
 */
package app.rent.provider

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ChildClickTouchListener
import com.quamedex.libcommon.utils.ClickUtils
import com.quamedex.libcommon.utils.DecimalUtils
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.google.android.material.imageview.ShapeableImageView
import router.RouterHelper
import drawables.DrawableFactory
import draratia.ResourceUtils

/**
 * Open so that subclasses can replace the click handling or the binding while keeping the view
 * type and layout; the adapter picks this provider for items whose type is 2.
 */
open class ActiveSixPicProvider : BaseItemProvider<Result>() {

    init {
        // Without this registration, taps on the rent button would never be delivered to
        // onChildClick.
        addChildClickViewIds(R.id.tv_rent_now)
    }

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.active_normal_six_pic_view

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindAccountView(helper, data)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: Result, position: Int) {
        onRentNowClick(helper, view, data, position)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Acts only on the rent button id and ignores other ids; bursts of taps are dropped by the
     * fast-click check, and nothing happens when there is no current activity or it is not a
     * FragmentActivity.
     */
    open fun onRentNowClick(helper: BaseViewHolder, view: View, data: Result, position: Int) {
        when (view.id) {
            R.id.tv_rent_now -> {
                if (ClickUtils.isFastClick()) {
                    return
                }

                val accountSeatId = data.accountSeatId

                DFContextHolder.currentActivity()?.also {
                    if (it is FragmentActivity) {

                        // Two separate reports go out for the same tap, each keyed by the account
                        // seat id under "hid": one through clickAnalytics and one through
                        // EventTracking with both a map and a Bundle.
                        clickAnalytics(
                            JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT, JJEventAnalytics.EventCategory.EC_SEARCH_RESULT, mapOf(
                                Pair("hid", accountSeatId)
                            )
                        )

                        // 埋点
                        run {
                            val fields = mapOf(Pair("hid", accountSeatId))
                            val params = Bundle()
                            params.putString("hid", accountSeatId)
                            EventTracking.eventReport(
                                "ugm_new_zonepage_receive_click", fields, params
                            )
                        }

                        // The detail page gets the seat id, the raw portfolioPriceMaxOff string
                        // (which may be null) and a fixed order source, so it can show the same
                        // discount as this row.
                        RouterHelper.getInstance().build("/rent/game_video_rent_detail")
                            .withString("id", accountSeatId).withString("from_page", "0元折扣")
                            .withString("off", data.portfolioPriceMaxOff)
                            .withInt("orderSource", GoodsSource.ACTIVE_NEW_DISCOUNT_LIST)
                            .navigation(context)
                    }
                }
            }
        }
    }

    /**
     * Works top to bottom: pictures, title, prices, button and status badge, tag strip, then
     * discount mark. Anything set in one state must be undone in the others, because the holder
     * may last have shown a different item.
     */
    open fun bindAccountView(helper: BaseViewHolder, item: Result) {

        val pic3BigView = helper.getView<ShapeableImageView>(R.id.iv_large_edge)
        val pic3SmallView1 = helper.getView<ShapeableImageView>(R.id.iv_small_1)
        val pic3SmallView2 = helper.getView<ShapeableImageView>(R.id.iv_small_2)
        val pic4View = helper.getView<ShapeableImageView>(R.id.iv_small_3)
        val pic5SmallView = helper.getView<ShapeableImageView>(R.id.iv_small_4)
        val pic6SmallView = helper.getView<ShapeableImageView>(R.id.iv_small_5)

        // 1:1宽高裁剪背景图片
        val p1 = getMultiPic(item, 0)
        // An empty URL is passed on unchanged so the loader falls back to the placeholder;
        // otherwise a query asking for a 468 by 468 crop is appended, twice the 234 size used for
        // the two small views beside it.
        val p1Picsize = if (TextUtils.isEmpty(p1)) p1 else p1 + "?imageView2/1/w/468/h/468"
        ImageLoadExt.loadImage(pic3BigView, context, p1Picsize, 0, R.drawable.pic3_search_big, R.drawable.pic3_search_big)

        val p2 = getMultiPic(item, 1)
        val p2Picsize = if (TextUtils.isEmpty(p2)) p2 else p2 + "?imageView2/1/w/234/h/234"
        ImageLoadExt.loadImage(pic3SmallView1, context, p2Picsize, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)

        val p3 = getMultiPic(item, 2)
        val p3Picsize = if (TextUtils.isEmpty(p3)) p3 else p3 + "?imageView2/1/w/234/h/234"
        ImageLoadExt.loadImage(pic3SmallView2, context, p3Picsize, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)

        val p4 = getMultiPic(item, 3)
        // This slot loads the picture URL exactly as returned, with no size query, unlike the
        // other five.
        ImageLoadExt.loadImage(pic4View, context, p4, 0, R.drawable.pic6_small, R.drawable.pic6_small)

        val p5 = getMultiPic(item, 4)
        val p5Picsize = if (TextUtils.isEmpty(p5)) p5 else p5 + "?imageView2/1/w/114/h/114"
        ImageLoadExt.loadImage(pic5SmallView, context, p5Picsize, 0, R.drawable.pic6_small, R.drawable.pic6_small)

        val p6 = getMultiPic(item, 5)
        val p6Picsize = if (TextUtils.isEmpty(p6)) p6 else p6 + "?imageView2/1/w/114/h/114"

        ImageLoadExt.loadImage(pic6SmallView, context, p6Picsize, 0, R.drawable.pic6_small, R.drawable.pic6_small)


        // A null title becomes empty text, so a recycled row never keeps the previous item's
        // title.
        helper.setText(R.id.tv_rent_introduce, SpannableString(item.accountTitle ?: ""))

        // portfolioPriceMaxOff is a multiplier string; null, empty or other text shows the full
        // price. Example: rentMoney 10.0 with "0.8" shows 8.0.
        val spannedHour = AmountSpanFormatter.formatAmount(
            item.rentMoney * (item.portfolioPriceMaxOff?.toDoubleOrNull() ?: 1.0),
            18, R.color.color_df_text_money
        )

        // The per-hour unit goes after the discounted price only when tradeType is 0; other trade
        // types show the bare amount.
        if (item.tradeType == 0/*小时租赁*/) {
            spannedHour.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
        }

        helper.setText(R.id.tv_rent_item_amount, spannedHour.create())

        //Original price
        val originalPrice =
            AmountSpanFormatter.formatAmount(item.rentMoney, 10, R.color.color_a1a0ab, 10, false)
        // The original price always carries the per-hour unit, whatever the tradeType.
        originalPrice.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))

        helper.getView<TextView>(R.id.tv_price_original).setVisibility(View.VISIBLE)
        helper.getView<TextView>(R.id.tv_price_original).setText(originalPrice.create())
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags, such
        // as anti-aliasing, already set on the paint.
        helper.getView<TextView>(R.id.tv_price_original).paint.setFlags(
            helper.getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG)
        val rentButton = helper.getView<TextView>(R.id.tv_rent_now)
        // The grey background is the default for every state; only statuses 0 and -10 replace it
        // with the coloured gradient below, so a recycled button never keeps an earlier gradient.
        val rentButtonStartColor = R.color.color_E1E1E1
        val rentButtonEndColor = R.color.color_CECECE
        val rentButtonBack = DrawableFactory.roundedBackground(
            context,
            R.dimen.dp20,
            rentButtonStartColor,
            rentButtonEndColor
        )

        rentButton.background = rentButtonBack

        // A game status of 1 or 2 takes precedence: accountSeatStatus is only consulted when
        // gameStatus is neither of these.
        when (item.gameStatus) {
            //游戏是否禁用(0-可用，1-维护，2-禁用)
            1 -> {
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_maintenance
                ).setText(
                    R.id.accountRentStatusLabel,
                    R.string.str_state_maintenance
                )

                // The countdown is hidden in every branch except renting with time left, so a
                // recycled row never shows a stale timer.
                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                rentButton.setTextColor(
                    ResourceUtils.getColor(
                        context,
                        R.color.color_df_gray_disable_text
                    )
                )

                // The button is disabled in every branch except accountSeatStatus 0 and -10.
                rentButton.isEnabled = false
            }
            2 -> {
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_removed
                ).setText(
                    R.id.accountRentStatusLabel,
                    R.string.str_state_removed
                )

                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                rentButton.setTextColor(
                    ResourceUtils.getColor(
                        context,
                        R.color.color_df_gray_disable_text
                    )
                )

                rentButton.isEnabled = false
            }
            else -> when (item.accountSeatStatus) {
                //案件状态(0-可出租，1-出租中，2-申诉中，-1已下架)
                1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_rent_state_renting
                    ).setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_renting
                    )

                    val easyCountDownTextureView =
                        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)

                    // Zeroing the timer first means the zero check below passes on this bind, so a
                    // listener and a new start time are installed for the current item.
                    easyCountDownTextureView.setTimeMillisInFuture(0)
                    if (item.rentRemainTime > 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE


                        // A local function so that both the timeout and finish callbacks share it.
                        // Setting accountSeatStatus to 0 makes the next bind take the available
                        // branch, with the gradient button enabled. Any exception from the adapter
                        // call is swallowed.
                        fun refreshAccountItem(holder: BaseViewHolder, item: Result) {
                            try {
                                item.accountSeatStatus = 0
                                // The position is read when the callback fires, not at bind time,
                                // so it follows any moves of the row in the meantime.
                                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
                            } catch (ex: Exception) {

                            }

                        }

                        if (easyCountDownTextureView.getTimeMillisInFuture() == 0L) {
                            easyCountDownTextureView.setEasyCountDownListener(object :
                                EasyCountDownTextureView.EasyCountDownListener {
                                override fun onTimeout() {
                                    refreshAccountItem(helper, item)
                                }

                                override fun onTick(variation: Long) {

                                }

                                override fun onFinish() {
                                    refreshAccountItem(helper, item)
                                }

                                override fun onStart() {

                                }
                            })

                            // rentRemainTime is in seconds; for example, 90 becomes 90000
                            // milliseconds.
                            easyCountDownTextureView.setTimeMillisInFuture(item.rentRemainTime * 1000L)
                            easyCountDownTextureView.start()
                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }

                    rentButton.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.color_df_white
                        )
                    )

                    // While renting the button keeps the grey background with white text and
                    // cannot be tapped.
                    rentButton.isEnabled = false
                }
                2 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_rent_state_complaining
                    ).setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_complaining
                    )

                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                    rentButton.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.color_df_white
                        )
                    )

                    rentButton.isEnabled = false
                }
                -1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_rent_state_removed
                    ).setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_removed
                    )

                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                    rentButton.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.color_df_gray_disable_text
                        )
                    )

                    rentButton.isEnabled = false
                }
                // Available for rent: both status overlays are hidden and the button gets the
                // gradient background and is enabled.
                0 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE

                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                    val rentButtonStartColor = R.color.color_F1B45F
                    val rentButtonEndColor = R.color.color_E03954
                    val rentButtonBack = DrawableFactory.roundedBackground(
                        context,
                        R.dimen.dp20,
                        rentButtonStartColor,
                        rentButtonEndColor
                    )

                    rentButton.background = rentButtonBack

                    rentButton.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.color_df_white
                        )
                    )

                    rentButton.isEnabled = true
                }
                11 -> {
                    // Status 11 hides the overlays and shows a disabled button with its own grey
                    // text colour on the default background.
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                    rentButton.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.color_86868f
                        )
                    )

                    rentButton.isEnabled = false
                }
                -10 -> {
                    // Status -10 is handled the same way as status 0: gradient button, enabled, no
                    // overlays.
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE

                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                    val rentButtonStartColor = R.color.color_F1B45F
                    val rentButtonEndColor = R.color.color_E03954
                    val rentButtonBack = DrawableFactory.roundedBackground(
                        context,
                        R.dimen.dp20,
                        rentButtonStartColor,
                        rentButtonEndColor
                    )

                    rentButton.background = rentButtonBack

                    rentButton.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.color_df_white
                        )
                    )

                    rentButton.isEnabled = true
                }
                else -> {
                    // Any other accountSeatStatus hides both overlays and disables the button.
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE

                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE


                    rentButton.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.color_df_gray_disable_text
                        )
                    )

                    rentButton.isEnabled = false
                }

            }
        }

        // A non-empty attribute list shows the horizontal tag strip; an empty one hides it.
        val tagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
        if (item.accountAttributeBindStatistics.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            tagsRV.layoutManager = layoutManager

            // A new layout manager and adapter are created on every bind, so the strip always
            // shows this item's tags.
            val tagsAdapter = GameTagAdapter(item.accountAttributeBindStatistics)
            tagsRV.adapter = tagsAdapter
            // Touches on the tag strip are forwarded as a click on the whole row; the listener
            // returns null.
            tagsRV.setOnTouchListener(ChildClickTouchListener(Function<View, Void?> {
                helper.itemView.performClick()
                null
            }))

        } else {
            helper.setGone(R.id.accountTagsRV, true)
        }

        val markTextView = helper.getView<RobotoBoldFontTextView>(R.id.offNum)
        val layout = helper.getView<LinearLayout>(R.id.mark_layout)
        // The discount mark shows only for a non-null, non-empty portfolioPriceMaxOff; otherwise
        // the layout is hidden.
        if (item.portfolioPriceMaxOff != null && item.portfolioPriceMaxOff!!.isNotEmpty()) {
            layout.visibility = View.VISIBLE
            println("TAG--   maxOff -->" + item.portfolioPriceMaxOff?.toDouble() + "   +   item.portfolioPriceMaxOff -> " + item.portfolioPriceMaxOff + " ")
            // Converts the multiplier to a percent-off figure: "0.8" moves two places to 80.0,
            // subtracted from 100.0 gives 20.0, and toInt truncates it to "20".
            markTextView.setText(
                DecimalUtils.subtractPrecise(
                    100.0, item.portfolioPriceMaxOff!!.toBigDecimal().movePointRight(2).toDouble()
                ).toInt().toString()
            )
        } else {
            layout.visibility = View.GONE
        }
    }

}
