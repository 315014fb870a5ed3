/*
 * Binds recommended rent-account cards (view type 3) in a search result list and handles their
 * rent button. convert calls bindRentItem, which loads up to three cover images with size
 * parameters and shows the title and the hourly price, plus an optional struck-through original
 * price. It then picks the button style, status badge and countdown from gameStatus and
 * accountSeatStatus. A rented seat starts a countdown whose finish or stop calls resetSeatStatus;
 * that sets the seat status to 0 in the shared Result and rebinds, which turns the card back to
 * available. Tapping the enabled button logs an analytics event and opens the rent detail route;
 * in a staggered grid, cards whose item reports isRecommendValor span all columns.
 */
package app.rent.provider

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic
import com.quamedex.entity.isRecommendValor
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ChildClickTouchListener
import com.quamedex.libcommon.utils.ClickUtils
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import com.quamedex.ads.adpter.GameTagAdapter
import router.RouterHelper
import drawables.DrawableFactory
import draratia.ResourceUtils

class RentRecommendProvider : BaseItemProvider<Result>() {

    /**
     * Registers the rent button so the adapter routes its taps to onChildClick.
     */
    init {
        addChildClickViewIds(R.id.tv_rent_now)
    }

    /**
     * Changes the item held in the adapter's data list and rebinds this position; any exception
     * thrown here is caught and dropped.
     */
    private fun resetSeatStatus(helper: BaseViewHolder, data: Result) {
        try {
            data.accountSeatStatus = 0
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: Result,
        position: Int
    ) {
        when (view.id) {
            R.id.tv_rent_now -> {
                // A tap that ClickUtils.isFastClick flags is ignored.
                if (ClickUtils.isFastClick()) {
                    return
                }
                val accountSeatId = data.accountSeatId
                val activity = DFContextHolder.currentActivity()
                // Analytics are sent and the route is opened only when a FragmentActivity is
                // current; otherwise the tap does nothing.
                if (activity != null && activity is FragmentActivity) {
                    clickAnalytics(
                        JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                        JJEventAnalytics.EventCategory.EC_SEARCH_RESULT,
                        mapOf("hid" to accountSeatId)
                    )

                    // Opens the detail route with the seat id, a fixed source label and
                    // orderSource 1, navigating from the provider's context.
                    RouterHelper.instance().build("/rent/game_video_rent_detail")
                        .withString("id", accountSeatId)
                        .withString("from_page", "搜索推荐")
                        .withInt("orderSource", 1)
                        .navigation(context)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindRentItem(helper,data)
    }

    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_recommend_valor

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Looks up the item at this holder's adapter position; the card spans all columns when
            // that item's isRecommendValor() is true, and the flag is not cleared here otherwise.
            val isFullItemRow =
                getAdapter()?.data?.get(holder.bindingAdapterPosition) ?.isRecommendValor() == true
            if (isFullItemRow) {
                layoutParams.isFullSpan = true
            }
        }
    }

    
    @SuppressLint("SetTextI18n")
    fun bindRentItem(
        helper: BaseViewHolder,
        item: Result
    ) {
        val iv_large_edge = helper.getView<ImageView>(R.id.iv_large_edge)
        val iv_small_edge_1 = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val iv_small_edge_2 = helper.getView<ImageView>(R.id.iv_small_edge_2)
        // Index 0 feeds the large image. A non-empty URL gets a resize query, so a.jpg becomes
        // a.jpg?imageView2/1/w/468/h/276, while a null or empty URL reaches loadImage unchanged.
        var url1 = getMultiPic(item, 0)
        if (url1 != null && !TextUtils.isEmpty(url1)) {
            url1 = "$url1?imageView2/1/w/468/h/276"
        }
        ImageLoadExt.loadImage(
            iv_large_edge,
            this.context,
            url1,
            0,
            R.drawable.pic3_search_big2,
            R.drawable.pic3_search_big2
        )
        // Indices 1 and 2 feed the two small images with the smaller w/232/h/137 query.
        var url2 = getMultiPic(item, 1)
        if (url2 != null && !TextUtils.isEmpty(url2)) {
            url2 = "$url2?imageView2/1/w/232/h/137"
        }
        ImageLoadExt.loadImage(
            iv_small_edge_1,
            this.context,
            url2,
            0,
            R.drawable.pic3_search_small2,
            R.drawable.pic3_search_small2
        )
        var url3 = getMultiPic(item, 2)
        if (url3 != null && !TextUtils.isEmpty(url3)) {
            url3 = "$url3?imageView2/1/w/232/h/137"
        }
        ImageLoadExt.loadImage(
            iv_small_edge_2,
            this.context,
            url3,
            0,
            R.drawable.pic3_search_small2,
            R.drawable.pic3_search_small2
        )
        // With a null or empty title the text view is not touched, so it keeps whatever it showed
        // before.
        if (!item.accountTitle.isNullOrEmpty()) {
            val accountTitle =
                SpannableString(item.accountTitle ?: "")
            helper.setText(R.id.tv_rent_introduce, accountTitle)
        }
        // Shows the rent price at size 18 in the money colour, followed by a slash and the hour
        // unit string.
        val moneySbf =
            AmountSpanFormatter.format(item.rentMoney, 18, R.color.color_df_text_money)
        moneySbf.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
        AmountSpanFormatter.format(item.accountMoney, false).create()
        helper.setText(
            R.id.tv_rent_item_amount,
            moneySbf.create()
        )
        // toInt truncates, so an original price of 0.5 counts as zero and hides the line.
        // Otherwise the price is shown at size 10 in grey, and the strike flag is OR'd into the
        // existing paint flags.
        if (item.accountMoney.toInt() != 0) {
            val moneySbfPrice =
                AmountSpanFormatter.format(item.accountMoney, 10, R.color.color_a1a0ab,10,  false)
            moneySbfPrice.append("/" + ResourceUtils.getString(this.context, R.string.str_unit_hour))
            helper.getView<TextView>(R.id.tv_price_original).setVisibility(View.VISIBLE)
            helper.getView<TextView>(R.id.tv_price_original).setText(moneySbfPrice.create())
            helper.getView<TextView>(R.id.tv_price_original).getPaint().flags =
                helper.getView<TextView>(R.id.tv_price_original).getPaint().flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            helper.getView<TextView>(R.id.tv_price_original).setVisibility(View.GONE)
        }
        val tvRentNow = helper.getView<TextView>(R.id.tv_rent_now)
        // Resets the label on each bind, because the sold and buy-now branches replace it and rows
        // are recycled.
        tvRentNow.setText(R.string.str_rent_now)
        // gameStatus 1 wins over every seat status. Otherwise, gameStatus 2 or seat status -1
        // shows removed before any other seat status is checked, so gameStatus 2 with seat status
        // 0 still shows removed with a disabled gray button.
        when (item.gameStatus) {
            1 -> {
                helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                helper.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_maintenance
                )
                helper.setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
                helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                tvRentNow.background = DrawableFactory.grayBackground(context)
                tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                tvRentNow.isEnabled = false
            }

            else -> {
                if (item.gameStatus == 2 || item.accountSeatStatus == -1) {
                    //账号下架
                    helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_rent_state_removed
                    )
                    helper.setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                    tvRentNow.background = DrawableFactory.grayBackground(context)
                    tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                    tvRentNow.isEnabled = false
                } else if (item.accountSeatStatus == 0) {
                    // Seat status 0 is available: no badge, no countdown, primary background and
                    // an enabled button.
                    helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                    helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                    tvRentNow.background = DrawableFactory.primaryBackground(context)
                    tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                    tvRentNow.isEnabled = true
                } else if (item.accountSeatStatus == 11) {
                    helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                    helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                    tvRentNow.background = DrawableFactory.grayBackground(context)
                    tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_86868f))
                    // Seat status 11 keeps the button disabled and relabels it as sold.
                    tvRentNow.text = context.resources.getText(R.string.str_sold)
                    tvRentNow.isEnabled = false
                } else if (item.accountSeatStatus == -10) {
                    helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                    helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                    tvRentNow.background = DrawableFactory.primaryBackground(context)
                    tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                    // Seat status -10 enables the button with the buy-now label; tapping it opens
                    // the same detail route.
                    tvRentNow.text = context.resources.getText(R.string.str_buy_now)
                    tvRentNow.isEnabled = true
                } else if (item.accountSeatStatus == 1) {
                    //已租出
                    helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_rent_state_renting
                    )
                    helper.setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    // Seat status 1 is rented: the badge shows renting and, when time remains, a
                    // countdown runs.
                    val countdownTextureView = helper.getView<EasyCountDownTextureView>(
                        R.id.rent_countdown_time
                    )
                    countdownTextureView.timeMillisInFuture = 0L
                    if (item.rentRemainTime > 0L) {
                        helper.getView<View>(R.id.rent_countdown_layout)
                            .setVisibility(View.VISIBLE)
                        if (countdownTextureView.timeMillisInFuture == 0L) {
                            //倒计时为0，初始化并启动倒计时
                            countdownTextureView.setEasyCountDownListener(object :EasyCountDownTextureView.EasyCountDownListener{
                                override fun onStart() {
                                }
                                override fun onTick(millisUntilFinished: Long) {
                                }
                                // Both the natural end and a stop of the countdown reset the seat
                                // to 0 and rebind this position, which then takes the available
                                // branch.
                                override fun onFinish() {
                                    this@RentRecommendProvider.resetSeatStatus(helper,item)
                                }
                                override fun onStop() {
                                    this@RentRecommendProvider.resetSeatStatus(helper,item)
                                }
                            })
                            // rentRemainTime is in seconds and is converted to milliseconds, so 90
                            // becomes 90000.
                            countdownTextureView.timeMillisInFuture =
                                item.rentRemainTime * 1000L
                            countdownTextureView.start()
                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                    }
                    // While rented, the button is disabled but uses the solid background instead
                    // of the gray used by the other blocked states.
                    tvRentNow.background = DrawableFactory.solidBackground(context)
                    tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                    tvRentNow.isEnabled = false
                } else if (item.accountSeatStatus == 2) {
                    // Seat status 2 shows the complaining badge with the same disabled solid
                    // button as the rented state.
                    helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_rent_state_complaining
                    )
                    helper.setText(R.id.accountRentStatusLabel, R.string.str_state_complaining)
                    helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                    tvRentNow.background = DrawableFactory.solidBackground(context)
                    tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                    tvRentNow.isEnabled = false
                } else {
                    // Any other seat status hides the badge and the countdown and disables the
                    // button.
                    helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                    helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                    tvRentNow.background = DrawableFactory.grayBackground(context)
                    tvRentNow.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                    tvRentNow.isEnabled = false
                }
            }
        }

        val attrList = item.accountAttributeBindStatistics
        // Each bind that has tags builds a new horizontal layout manager and a new adapter for the
        // tag list.
        if (attrList.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val rv = helper.getView<RecyclerView>(R.id.accountTagsRV)
            rv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = GameTagAdapter(attrList)
            // Touches on the tag strip trigger a click on the whole card.
            rv.setOnTouchListener(ChildClickTouchListener { _ ->
                helper.itemView.performClick()
                null
            })
        } else {
            helper.setGone(R.id.accountTagsRV, true)
        }
    }



}
