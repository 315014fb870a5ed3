/*
 * Binds one account entry of a multi-type list (view type 4): convert fills three preview images,
 * the title, the rent price and a struck-through original price. It then chooses the status badge,
 * countdown and action button from gameStatus and accountSeatStatus, and builds a horizontal tag
 * list. Taps on tv_rent_now are registered in init and handled in onChildClick, which logs a
 * search-result click and routes to the rent detail page. While an account is being rented a
 * countdown runs; when it finishes or stops, resetSeatStatus sets the seat status to 0 and asks
 * the adapter to rebind the row, so convert runs again and shows the rent-now state.
 * onViewAttachedToWindow stretches qualifying items across the full width of a staggered grid.
 */
package app.rent.provider

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic
import com.quamedex.entity.isRecommendOther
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

class AccountRentRecommendProvider : BaseItemProvider<Result>() {
    init {
        // Registering the button as a child-click view is what makes the base adapter route taps
        // on it to onChildClick below; without this line the override is never reached.
        addChildClickViewIds(R.id.tv_rent_now)
    }

    override val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_recommend_other

    /**
     * The multi-type adapter picks this provider for items whose view type equals this value, so
     * it must stay in step with the type the adapter assigns to these items.
     */
    override val itemViewType: Int
        get() = 4

    override fun convert(helper: BaseViewHolder, item: Result) {
        val largeImageView = helper.getView<ImageView>(R.id.iv_large_edge)
        val smallImageView1 = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val smallImageView2 = helper.getView<ImageView>(R.id.iv_small_edge_2)

        // A null picture stays null and an empty string is passed through unchanged; any other URL
        // gets a thumbnail query appended, e.g. a.jpg becomes a.jpg?imageView2/1/w/468/h/468,
        // sizing the large slot at 468 by 468.
        val largePic = item.getMultiPic(0)?.run {
            if (!TextUtils.isEmpty(this)) {
                "$this?imageView2/1/w/468/h/468"
            } else {
                this
            }
        }
        ImageLoadExt.loadImage(
            largeImageView,
            context,
            largePic,
            0,
            R.drawable.pic3_search_big,
            R.drawable.pic3_search_big
        )

        // The two small slots request 234 by 234, half the size of the large slot, using the same
        // null and empty handling.
        val smallPic1 = item.getMultiPic(1)?.run {
            if (!TextUtils.isEmpty(this)) {
                "$this?imageView2/1/w/234/h/234"
            } else {
                this
            }
        }
        ImageLoadExt.loadImage(
            smallImageView1,
            context,
            smallPic1,
            0,
            R.drawable.pic3_search_small,
            R.drawable.pic3_search_small
        )

        val smallPic2 = item.getMultiPic(2)?.run {
            if (!TextUtils.isEmpty(this)) {
                "$this?imageView2/1/w/234/h/234"
            } else {
                this
            }
        }
        ImageLoadExt.loadImage(
            smallImageView2,
            context,
            smallPic2,
            0,
            R.drawable.pic3_search_small,
            R.drawable.pic3_search_small
        )

        // A null title is shown as empty text instead of the word null.
        helper.setText(
            R.id.tv_rent_introduce, SpannableString(item.accountTitle ?: "")
        )


        val rentPrice = item.rentMoney
        val accountPrice = item.accountMoney.toInt()
        // The rent amount is drawn at size 18 in the money colour; the per-hour unit is appended
        // only when tradeType is 0, so other trade types show the bare amount.
        val sb = AmountSpanFormatter.format(rentPrice, 18, R.color.color_df_text_money)
        if (item.tradeType == 0) {
            sb.append(
                "/${ResourceUtils.getString(context, R.string.str_unit_hour)}"
            )
        }

        AmountSpanFormatter.format(item.accountMoney, false).create()
        helper.setText(
            R.id.tv_rent_item_amount, sb.create()
        )

        // The original-price row appears only when accountMoney converts to a non-zero integer;
        // otherwise it is hidden and keeps no stale text from a recycled row.
        if (accountPrice != 0) {
            val sb2 = AmountSpanFormatter.format(
                item.accountMoney,
                10,
                R.color.color_a1a0ab,
                10,
                false
            )
            sb2.append(
                "/${ResourceUtils.getString(context, R.string.str_unit_hour)}"
            )
            helper.getView<TextView>(R.id.tv_price_original).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_price_original).text = sb2.create()
            // The strike-through bit is OR-ed into the existing paint flags, so other flags such
            // as anti-aliasing are kept.
            helper.getView<TextView>(R.id.tv_price_original).paint.flags =
                helper.getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            helper.getView<TextView>(R.id.tv_price_original).visibility = View.GONE
        }


        // Rows are recycled and some branches below change the label to buy or sold; setting
        // rent-now first gives the branches that do not set text a known label.
        val btn = helper.getView<TextView>(R.id.tv_rent_now)
        btn.setText(R.string.str_rent_now)
        // gameStatus 1 (maintenance) and 2 (removed) take precedence over the seat status: both
        // show a badge, hide the countdown and disable the button. Any other value falls through
        // to the accountSeatStatus checks.
        when (item.gameStatus) {
            1 -> {
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setImageResource(
                    R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance
                ).setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                btn.background = DrawableFactory.disabled(context)
                btn.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                btn.isEnabled = false
            }
            2 -> {
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                btn.background = DrawableFactory.disabled(context)
                btn.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                btn.isEnabled = false
            }
            else -> {
                // Seat status selects the button: -10 buy now and 0 rent now, both enabled; 11
                // sold; -1 removed badge; 1 renting with countdown; 2 complaining badge. Any other
                // value gets a disabled button with no badge. Only -10 and 0 leave the button
                // enabled.
                when (item.accountSeatStatus) {
                    -10 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        btn.background = DrawableFactory.primary(context)
                        btn.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        btn.setText(R.string.str_buy_now)
                        btn.isEnabled = true
                    }
                    11 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        btn.background = DrawableFactory.disabled(context)
                        btn.setTextColor(ResourceUtils.getColor(context, R.color.color_86868f))
                        btn.setText(R.string.str_sold)
                        btn.isEnabled = false
                    }
                    0 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        btn.setText(R.string.str_rent_now)
                        btn.background = DrawableFactory.primary(context)
                        btn.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        btn.isEnabled = true
                    }
                    -1 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        btn.background = DrawableFactory.disabled(context)
                        btn.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        btn.isEnabled = false
                    }
                    1 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_renting
                        ).setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                        val countDownTextureView =
                            helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                        // Clearing the timer first drops any duration left from the previous item
                        // bound to this recycled view.
                        countDownTextureView.setTimeMillisInFuture(0)
                        // rentRemainTime is in seconds and is multiplied by 1000 below for
                        // milliseconds, e.g. 90 becomes 90000. A zero or negative value hides the
                        // countdown and starts no timer.
                        if (item.rentRemainTime > 0) {
                            helper.getView<View>(R.id.rent_countdown_layout).visibility =
                                View.VISIBLE
                            if (countDownTextureView.timeMillisInFuture == 0L) {
                                // The listener captures this binding's helper and item. When the
                                // timer ends or is stopped, resetSeatStatus flips the item to seat
                                // status 0 and triggers a rebind, so the row changes from renting
                                // to rent-now without a reload.
                                countDownTextureView.setEasyCountDownListener(object :
                                    EasyCountDownTextureView.EasyCountDownListener {
                                    override fun onStart() {
                                    }

                                    override fun onTick(l: Long) {

                                    }

                                    override fun onFinish() {
                                        resetSeatStatus(helper, item)
                                    }

                                    override fun onStop() {
                                        resetSeatStatus(helper, item)
                                    }
                                })
                                countDownTextureView.setTimeMillisInFuture(
                                    1000L * item.rentRemainTime
                                )
                                countDownTextureView.start()
                            }
                        } else {
                            helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        }
                        // Renting uses the secondary background but still disables the button; the
                        // badge and countdown carry the state.
                        btn.background = DrawableFactory.secondary(context)
                        btn.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        btn.isEnabled = false
                    }
                    2 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_complaining
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_complaining)
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        btn.background = DrawableFactory.secondary(context)
                        btn.setTextColor(ResourceUtils.getColor(context, R.color.color_df_white))
                        btn.isEnabled = false
                    }
                    else -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        btn.background = DrawableFactory.disabled(context)
                        btn.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        btn.isEnabled = false
                    }
                }
            }
        }

        val tags = item.accountAttributeBindStatistics
        // Each bind installs a fresh horizontal layout manager and tag adapter, so a recycled row
        // never shows the previous item's tags.
        if (tags.isNotEmpty()) {
            // setGone with false shows the tag list and with true hides it.
            helper.setGone(R.id.accountTagsRV, false)
            val tagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
            tagsRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            tagsRV.adapter = GameTagAdapter(tags)
            // The Function returns null because only the side effect, a click on the whole row, is
            // needed.
            tagsRV.setOnTouchListener(ChildClickTouchListener(Function {
                    // 当item的childView点击时，改变其父控件View的点击事件
                    helper.itemView.performClick()
                    null
                }))
        } else {
            helper.setGone(R.id.accountTagsRV, true)
        }

    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: Result, position: Int) {
        // Only the rent button is handled here; ClickUtils.isFastClick then drops rapid repeat
        // taps so the detail page is not opened twice.
        if (view.id != R.id.tv_rent_now) {
            return
        }
        if (ClickUtils.isFastClick()) return

        val accountSeatId = data.accountSeatId

        val activity = DFContextHolder.currentActivity()
        // Navigation runs only when the current activity is a FragmentActivity; otherwise the tap
        // does nothing and no analytics event is sent.
        if (activity != null && activity is FragmentActivity) {
            clickAnalytics(
                JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                JJEventAnalytics.EventCategory.EC_SEARCH_RESULT,
                mapOf("hid" to accountSeatId)
            )
            // The detail route receives the seat id, a source-page label and orderSource 1, the
            // same seat id sent as hid in the analytics event above.
            RouterHelper.instance().build("/rent/game_video_rent_detail")
                .withString("id", accountSeatId)
                .withString("from_page", "搜索推荐").withInt("orderSource", 1).navigation(context)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only rows laid out by a StaggeredGridLayoutManager are affected; other layout managers
        // leave the params untouched.
        val lp = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (lp != null) {
            val item = getAdapter()?.data?.get(holder.bindingAdapterPosition)
            // Full span is set only for items accepted by isRecommendOther; this method never sets
            // it back to false.
            val isFullSpanType = item != null && isRecommendOther(item)
            if (isFullSpanType) {
                lp.isFullSpan = true
            }
        }
    }

    /**
     * The shared Result is changed in place so the rebind from notifyItemChanged reads seat status
     * 0. If the holder has no bound adapter, the status still changes but no redraw is requested.
     * Any exception from the update is caught and ignored, so a countdown callback cannot crash
     * the list.
     */
    private fun resetSeatStatus(helper: BaseViewHolder, accountInfo: Result) {
        try {
            accountInfo.accountSeatStatus = 0
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }
}
