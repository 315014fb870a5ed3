/*
 * Binds one search-result rental account, a Result, into a row layout with three pictures, and
 * handles the row's rent-now button. The adapter calls convert for each bind: it loads three sized
 * images, writes the title and prices, picks the status badge, countdown and button state from
 * gameStatus and then accountSeatStatus, and fills the tag strip and discount mark. The child
 * click goes through onRentNowClick, which logs analytics and opens the detail route. When a
 * renting countdown finishes or is cancelled, refreshAccount sets the item's seat status to 0 and
 * asks the adapter to rebind that position.
 */
package app.rent.provider

import android.app.Activity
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
import com.quamedex.libcommon.extension.loadImage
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
import drawables.DrawableFactory
import draratia.ResourceUtils
import router.RouterHelper

/**
 * Row provider for a multi-type adapter; each bind goes through convert, and taps on the
 * registered child view go through onChildClick.
 */
class ActiveThreePicProvider : BaseItemProvider<Result>() {
    init {
        // Registering the id makes the base provider send taps on tv_rent_now to onChildClick;
        // without it, onRentNowClick would never run.
        addChildClickViewIds(R.id.tv_rent_now)
    }

    /**
     * The adapter uses this type number to choose this provider, so it has to match the type that
     * the adapter gives these rows.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.active_normal_three_pic_view

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Passes every registered child click on to onRentNowClick, which filters again by view id.
     */
    override fun onChildClick(holder: BaseViewHolder, view: View, data: Result, position: Int) {
        onRentNowClick(holder, view, data, position)
    }

    /**
     * Every view is set on every bind, including visibility, background and enabled state, because
     * holders are recycled and would otherwise keep values from an earlier account.
     */
    override fun convert(holder: BaseViewHolder, item: Result) {
        val ivLargeEdge: ShapeableImageView= holder.getView<ShapeableImageView>(R.id.iv_large_edge)
        val ivSmallEdge1: ShapeableImageView = holder.getView<ShapeableImageView>(R.id.iv_small_edge_1)
        val ivSmallEdge2: ShapeableImageView = holder.getView<ShapeableImageView>(R.id.iv_small_edge_2)
        // Image sizes are added as query parameters only when the URL is non-empty. For example,
        // "a.jpg" becomes "a.jpg?imageView2/1/w/468/h/468". An empty URL stays empty and the view
        // falls back to the placeholder drawable.
        var url = item.getMultiPic(0)
        if (!TextUtils.isEmpty(url)) {
            url += "?imageView2/1/w/" + 468 + "/h/" + 468
        }
        ivLargeEdge.loadImage(context, url, 0, R.drawable.pic3_search_big, R.drawable.pic3_search_big)
        // The two small pictures ask for half the large size, 234 by 234, and use the small
        // placeholder.
        var url2 = item.getMultiPic(1)
        if (!TextUtils.isEmpty(url2)) {
            url2 += "?imageView2/1/w/" + 234 + "/h/" + 234
        }
        ivSmallEdge1.loadImage(context, url2, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)

        var url3 = item.getMultiPic(2)
        if (!TextUtils.isEmpty(url3)) {
            url3 += "?imageView2/1/w/" + 234 + "/h/" + 234
        }
        ivSmallEdge2.loadImage(context, url3, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)

        // A null title becomes an empty string, so the title view is cleared rather than keeping a
        // recycled value.
        val titleString =
            SpannableString(item.accountTitle?:"")


        holder.setText(R.id.tv_rent_introduce, titleString)
        // The shown price is rentMoney times portfolioPriceMaxOff read as a factor, or the full
        // price when it is null or does not parse. For example, rentMoney 10.0 and "0.8" give 8.0.
        val discount = item.rentMoney*(item.portfolioPriceMaxOff?.toDoubleOrNull() ?: 1.0)

        val price =
            AmountSpanFormatter.formatAmount(discount, 18, R.color.color_df_text_money)
        //  0:按时
        if (item.tradeType != null && item.tradeType!! == 0) {
            price.append("/"+ResourceUtils.getString(context,R.string.str_unit_hour))
        }

        holder.setText(R.id.tv_rent_item_amount, price.create())

        // The undiscounted rentMoney is always shown as a struck-through line with the hour unit.
        // The flag is OR'd into the paint's existing flags so that other paint flags are kept.
        val originPrice=AmountSpanFormatter.formatAmount(
            item.rentMoney, 10, R.color.color_a1a0ab, 10, false
        )
        originPrice.append("/"+ResourceUtils.getString(context,R.string.str_unit_hour))
        holder.getView<TextView>(R.id.tv_price_original).setVisibility(View.VISIBLE)
                holder.getView<TextView>(R.id.tv_price_original).setText(originPrice.create())
        holder.getView<TextView>(R.id.tv_price_original).getPaint().setFlags(
            holder.getView<TextView>(R.id.tv_price_original).getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        val widgetRentAction: TextView = holder.getView<TextView>(R.id.tv_rent_now)
        // The grey gradient is the default button look. Only the seat states -10 and 0 below
        // replace it with the orange-red gradient.
        widgetRentAction.setBackground(DrawableFactory.createGradientDrawable(context, R.dimen.dp20, R.color.color_E1E1E1, R.color.color_CECECE))
        // The timer is cleared for every row before the status branches, so a recycled holder does
        // not carry on a countdown from a different account.
        holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setTimeMillisInFuture(0L)

        // gameStatus is checked first. Values 1 and 2 show a fixed badge and disable the button
        // whatever the seat status is, and only other values go on to the accountSeatStatus
        // branches.
        when (item.gameStatus) { // 租赁按钮
            1 -> {
                holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                holder.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance)
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
                holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                widgetRentAction.setEnabled(false)
            }

            2 -> {
                holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                holder.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                widgetRentAction.setEnabled(false)
            }

            else -> {
                // Each seat-status branch sets the badge row, the countdown row, the button colour
                // and the enabled flag itself. Only -10 and 0 leave the button enabled.
                when (item.accountSeatStatus) {
                    -10 -> {
                        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        widgetRentAction.setBackground(
                            DrawableFactory.createGradientDrawable(
                                context,
                                R.dimen.dp20,
                                R.color.color_F1B45F,
                                R.color.color_E03954
                            )
                        )
                        widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        widgetRentAction.setEnabled(true)
                    }

                    -1 -> {
                        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        holder.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                        holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                        widgetRentAction.setEnabled(false)
                    }
                    11 -> {
                        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_86868f))
                        widgetRentAction.setEnabled(false)
                    }

                    0 -> {
                        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        widgetRentAction.setBackground(
                            DrawableFactory.createGradientDrawable(
                                context,
                                R.dimen.dp20,
                                R.color.color_F1B45F,
                                R.color.color_E03954
                            )
                        )
                        widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        widgetRentAction.setEnabled(true)
                    }
                    1 -> {
                        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        holder.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting)
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)

                        val countDown: EasyCountDownTextureView =
                            holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                        // When rentRemainTime is positive, the countdown row is shown. The
                        // listener and timer are set up only while the view reports 0 ms left.
                        countDown.setTimeMillisInFuture(0L)
                        if (item.rentRemainTime > 0) {
                            holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.VISIBLE)
                            if (countDown.timeMillisInFuture == 0L) {
                                // Both finishing and cancelling lead to refreshAccount, which
                                // turns this item into seat state 0 and rebinds it, so the row
                                // switches to the enabled button.
                                countDown.setEasyCountDownListener(object :
                                    EasyCountDownTextureView.EasyCountDownListener {
                                    override fun onCountDownFinished() {
                                        refreshAccount(holder, item)
                                    }

                                    override fun onCountDownTick(timeLong: Long) {
                                    }

                                    override fun onCountDownCancelled() {
                                        refreshAccount(holder, item)
                                    }

                                    override fun onCountDownStarted() {
                                    }
                                })
                                // rentRemainTime is multiplied by 1000 to give milliseconds. For
                                // example, 90 becomes 90000 ms.
                                countDown.setTimeMillisInFuture(item.rentRemainTime * 1000)
                                countDown.start()
                            }
                        } else {
                            holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        }
                        widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        // While renting, the text is white but the button stays disabled, so it
                        // cannot be tapped.
                        widgetRentAction.setEnabled(false)
                    }
                    2 -> {
                        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        holder.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_complaining)
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_complaining)
                        holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        widgetRentAction.setEnabled(false)
                    }

                    else -> {
                        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        holder.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        widgetRentAction.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                        widgetRentAction.setEnabled(false)
                    }

                }
            }
        }

        val tagsRv: RecyclerView = holder.getView<RecyclerView>(R.id.accountTagsRV)
        val tags = item.accountAttributeBindStatistics
        // A non-empty tag list gets a new horizontal layout manager and a new adapter on each
        // bind. An empty list hides the strip.
        if (tags.isNotEmpty()) {
            holder.setGone(R.id.accountTagsRV, false)
            tagsRv.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            tagsRv.setAdapter(GameTagAdapter(tags))
            // Touches on the tag list are passed on as a click on the whole row, so tapping a tag
            // acts like tapping the row. The Function has to return a value, so it returns null.
            tagsRv.setOnTouchListener(ChildClickTouchListener(Function { view2 ->
                holder.itemView.performClick()
                null
            }))
        } else {
            holder.setGone(R.id.accountTagsRV, true)
        }

        val accountRentDiscount: TextView =
            holder.getView<RobotoBoldFontTextView>(R.id.offNum)
        val markLayout: View =
            holder.getView<LinearLayout>(R.id.mark_layout)
        // The discount mark is shown only when portfolioPriceMaxOff is a non-empty string.
        if (item.portfolioPriceMaxOff != null && item.portfolioPriceMaxOff!!.length > 0) {// 最高优惠折扣
            markLayout.visibility = View.VISIBLE
            System.out.println(
                "TAG--   maxOff -->" + item.portfolioPriceMaxOff!!.toDouble() + "   +   item.portfolioPriceMaxOff -> " + item.portfolioPriceMaxOff + " "
            )
            // The factor is turned into a percent off. For example, "0.8" is moved two places
            // right to 80, and 100 − 80 = 20, which becomes the Int text "20".
            val number = DecimalUtils.subtractPrecise(100.0, item.portfolioPriceMaxOff!!.toBigDecimal().movePointRight(2).toDouble())
            val result: Int = number.toInt()
            accountRentDiscount.text = result.toString()
        } else {
            markLayout.visibility = View.GONE
        }
    }

    /**
     * Sets the seat status to 0 and asks the holder's bound adapter to rebind its current
     * position, which runs convert again. Any exception thrown here is caught and dropped.
     */
    private fun resetSeatStatus(holder: BaseViewHolder, result: Result) {
        try {
            result.accountSeatStatus = 0
            holder.getBindingAdapter()?.notifyItemChanged(holder.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs only for taps on tv_rent_now, and drops repeated quick taps through
     * ClickUtils.isFastClick.
     */
    fun onRentNowClick(
        helper: BaseViewHolder,
        view: View,
        data: Result,
        position: Int
    ) {
        if (view.id == R.id.tv_rent_now) {
            if (ClickUtils.isFastClick()) return
            val id = data.accountSeatId
            val curActivity: Activity? = DFContextHolder.currentActivity()
            // Nothing is logged or opened unless the current activity is a FragmentActivity.
            if (curActivity is FragmentActivity) {
                // Sends the click to two analytics channels, both keyed by the seat id under
                // "hid": first the labelled click event, then the named report event with a params
                // map and a Bundle.
                clickAnalytics(
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                    JJEventAnalytics.EventCategory.EC_SEARCH_RESULT,
                    mapOf("hid" to id)
                )


                val params = mutableMapOf("hid" to id)
                val bundle = Bundle()
                bundle.putString("hid", id)
                EventTracking.eventReport("ugm_new_zonepage_receive_click", params, bundle)

                // Opens the detail route with the seat id, a fixed source label, the raw discount
                // string and the discount-list order source.
                RouterHelper.getInstance().build("/rent/game_video_rent_detail")
                    .withString("id", id)
                    .withString("from_page", "0元折扣")
                    .withString("off", data.portfolioPriceMaxOff)
                    .withInt("orderSource", GoodsSource.ACTIVE_NEW_DISCOUNT_LIST)
                    .navigation(context)
            }
        }
    }

    /**
     * Called from the countdown listener when it finishes or is cancelled.
     */
    private fun refreshAccount(holder: BaseViewHolder, item: Result) {
        resetSeatStatus(holder, item)
    }
}
