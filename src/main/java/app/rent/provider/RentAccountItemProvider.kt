/*
 * Binds one rental-account row, with item view type 1, from a Result entity; convert hands every
 * bind to bindRentAccount. That method fills, in order, the system label, discount mark, title,
 * three images, price and struck-through value, the status overlay with its countdown, and the tag
 * list. Each bind reads the cached int "zero_active" once, and that value chooses between
 * zero-price mode and normal pricing for both the price and the get button. When a renting
 * countdown completes or stops, resetAccountSeatStatus sets the item's seat status to 0 and asks
 * the adapter to rebind that position, so the row is redrawn through the available branch.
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
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ChildClickTouchListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import draratia.ResourceUtils

class RentAccountItemProvider : BaseItemProvider<Result>() {

    init {
        // Registering zeroGetView sends taps on it to the adapter's child-click handling rather
        // than to the row click.
        addChildClickViewIds(R.id.zeroGetView)
    }

    override val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_normal_3_pic

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: Result) {
        bindRentAccount(helper, item)
    }

    fun bindRentAccount(helper: BaseViewHolder, item: Result) {
        val imageLargeEdge = helper.getView<ImageView>(R.id.iv_large_edge)
        val imageSmallEdge1 = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val imageSmallEdge2 = helper.getView<ImageView>(R.id.iv_small_edge_2)
        val systemLabel = helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
        // Only the value 0 turns on zero-price mode below; any other value, including the -1
        // default for a missing key, uses normal pricing.
        val zeroActive = getAppCache().int("zero_active", -1)

        // The label shows only when the flag is set and the text is non-null and non-empty; every
        // other case hides it, so a recycled row does not keep an old label.
        if (item.showSystemLable && item.systemLabel != null) {
            if (item.systemLabel.orEmpty().isNotEmpty()) {
                systemLabel.visibility = View.VISIBLE
                systemLabel.text = item.systemLabel
                // The text color is reset to white first because type 4 overrides it; types
                // outside 1 to 4 keep whatever background the view already had.
                systemLabel.setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
                when (item.systemLabelType) {
                    1 -> systemLabel.setBackgroundResource(R.drawable.systemlable_fire)
                    2 -> systemLabel.setBackgroundResource(R.drawable.systemlable_heart)
                    3 -> systemLabel.setBackgroundResource(R.drawable.systemlable_up)
                    4 -> {
                        systemLabel.setBackgroundResource(R.drawable.systemlable_views)
                        systemLabel.setTextColor(ContextCompat.getColor(context, R.color.color_ff5c83))
                    }
                }
            } else {
                systemLabel.visibility = View.GONE
            }
        } else {
            systemLabel.visibility = View.GONE
        }
        val tvDiscountMark = helper.getView<RobotoMediumFontTextView>(R.id.iv_discount_mark)
        // The discount mark is touched only outside zero-price mode, for example a
        // portfolioPriceMaxOff of "30" shows "-30%"; in zero-price mode its visibility is left as
        // it was.
        if (zeroActive != 0) {
            if (item.portfolioPriceMaxOff.isNullOrEmpty()) {
                tvDiscountMark.visibility = View.GONE
            } else {
                tvDiscountMark.visibility = View.VISIBLE
                tvDiscountMark.text = "-" + item.portfolioPriceMaxOff + "%"
            }
        }

        // A null title becomes an empty string, so the previous row's title is cleared.
        helper.setText(
            R.id.tv_rent_introduce,
            SpannableString(item.accountTitle ?: ""))

        // The suffix is appended only to a non-empty getMultiPic result; a null or empty value
        // goes to the loader unchanged.
        val edgeOne = item.getMultiPic(0).let {
            if (TextUtils.isEmpty(it)) it else "$it?imageView2/1/w/342/h/202"
        }
        ImageLoadExt.loadImage(
            imageView = imageLargeEdge,
            context = context,
            url = edgeOne,
            borderRadius = 0,
            placeholderResId = R.drawable.pic3_big,
            errorResId = R.drawable.pic3_big
        )

        // The second and third pictures use the smaller suffix and the small placeholder.
        val edgeTwo = item.getMultiPic(1).let {
            if (TextUtils.isEmpty(it)) it else "$it?imageView2/1/w/170/h/100"
        }
        ImageLoadExt.loadImage(
            imageView = imageSmallEdge1,
            context = context,
            url = edgeTwo,
            borderRadius = 0,
            placeholderResId = R.drawable.pic3_small,
            errorResId = R.drawable.pic3_small
        )

        val edgeThree = item.getMultiPic(2).let {
            if (TextUtils.isEmpty(it)) it else "$it?imageView2/1/w/170/h/100"
        }
        ImageLoadExt.loadImage(
            imageView = imageSmallEdge2,
            context = context,
            url = edgeThree,
            borderRadius = 0,
            placeholderResId = R.drawable.pic3_small,
            errorResId = R.drawable.pic3_small
        )

        val llContainer = helper.getView<LinearLayout>(R.id.llContainer)
        val zeroGetView = helper.getView<RobotoBoldFontTextView>(R.id.zeroGetView)
        // Zero-price mode builds the price from 0.0 in the highlight color and shows the get
        // button; otherwise it uses rentMoney in the money color and hides the button, both at
        // size 18.
        val priceSb = if (zeroActive == 0) {
            zeroGetView.visibility = View.VISIBLE
            AmountSpanFormatter.buildAmountSpan(0.0, 18, R.color.color_EA654C)
        } else {
            zeroGetView.visibility = View.GONE
            AmountSpanFormatter.buildAmountSpan(item.rentMoney, 18, R.color.color_df_text_money)
        }
        // tradeType 0 appends "/" and the hour unit string, so 12 shows as 12 per hour; other
        // trade types show the bare amount.
        if (item.tradeType == 0) {
            priceSb.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
        }
        helper.setText(R.id.tv_rent_item_amount, priceSb.create())

        // accountMoney is truncated by toInt, so 0.5 counts as zero and hides the value line,
        // while 25.0 shows it struck through.
        if (item.accountMoney.toInt() != 0) {
            val worthSb =
                AmountSpanFormatter.buildAmountSpan(item.accountMoney, 10, R.color.color_a1a0ab, 10, false)
            if (item.tradeType == 0) {
                worthSb.append("/${ResourceUtils.getString(context, R.string.str_unit_hour)}")
            }
            helper.getView<TextView>(R.id.tv_rent_value).apply {
                visibility = View.VISIBLE
                text = worthSb.create()
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            helper.getView<TextView>(R.id.tv_rent_value).visibility = View.GONE
        }
        // In zero-price mode the struck-through line is overwritten with rentMoney, so the row
        // shows 0 as the price and the normal rent crossed out, whatever the accountMoney branch
        // set.
        if (zeroActive == 0) {
            val worthSb =
                AmountSpanFormatter.buildAmountSpan(item.rentMoney, 10, R.color.color_a1a0ab, 10, false)
            if (item.tradeType == 0) {
                worthSb.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
            }
            helper.getView<TextView>(R.id.tv_rent_value).apply {
                visibility = View.VISIBLE
                text = worthSb.create()
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        // Each bind starts the button disabled with the disabled drawable; only seat status 0
        // below enables it.
        zeroGetView.isEnabled = false
        zeroGetView.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.shape_active_get_disenable
            )
        )

        // A non-zero gameStatus takes precedence over seat status: it shows the maintenance
        // overlay, hides the countdown and leaves the button disabled.
        if (item.gameStatus != 0) {
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper
                .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance)
                .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
            helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
            zeroGetView.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_active_get_disenable
                )
            )
        } else {
            // Seat status -1 shows removed, 0 is the only case that enables the button, 1 shows
            // renting, and any other value hides both overlays.
            when (item.accountSeatStatus) {
                -1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
                0 -> {
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    zeroGetView.isEnabled = true
                    zeroGetView.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_active_get_enable)
                }
                1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    val countdownView = helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    // Stopping and zeroing first keeps a recycled view from running the previous
                    // item's countdown, and it leaves timeMillisInFuture at 0 so the check below
                    // passes and the listener is rebound to this item.
                    countdownView.stop()
                    countdownView.timeMillisInFuture = 0L
                    if (item.rentRemainTime > 0L) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (countdownView.timeMillisInFuture == 0L) {
                            // The listener captures this helper and item, and both end callbacks
                            // run resetAccountSeatStatus.
                            countdownView.setEasyCountDownListener(object : EasyCountDownTextureView.EasyCountDownListener {
                                override fun onCompleted() {
                                    resetAccountSeatStatus(helper, item)
                                }

                                override fun onStopped() {
                                    resetAccountSeatStatus(helper, item)
                                }

                                override fun onStarted() {
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                }
                            })
                            // remaining time is given in seconds
                            countdownView.timeMillisInFuture = item.rentRemainTime * 1000L
                            // The countdown starts from rentRemainTime times 1000, so 90 gives
                            // 90000 ms; when it ends, the reset rebinds the row as seat status 0.
                            countdownView.start()
                        }
                    } else {
                        // A zero or negative remaining time shows the renting overlay with no
                        // countdown.
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }
                }
                else -> {
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                }
            }
        }

        val attrList = item.accountAttributeBindStatistics
        if (attrList.isNotEmpty()) {
            // setGone with false shows the list; an empty list becomes INVISIBLE instead, so it
            // keeps its layout space.
            helper.setGone(R.id.accountTagsRV, false)
            val rv = helper.getView<RecyclerView>(R.id.accountTagsRV)
            // Each bind creates a new wrapping row layout manager and a new adapter for this
            // item's attributes.
            rv.layoutManager = FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.CENTER
                justifyContent = JustifyContent.FLEX_START
            }
            rv.adapter = GameTagAdapter(attrList)
            // The touch listener's callback clicks the whole row, so a tap on the tags acts like a
            // tap on the item; it returns null because Function must return a value.
            rv.setOnTouchListener(ChildClickTouchListener(Function { view ->
                helper.itemView.performClick()
                null
            }))
        } else {
            helper.getView<RecyclerView>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }
    }

    /**
     * Marks the item available and requests a rebind of its current adapter position; a null
     * bindingAdapter means nothing is notified, and any exception is swallowed.
     */
    private fun resetAccountSeatStatus(helper: BaseViewHolder, item: Result) {
        try {
            item.accountSeatStatus = 0
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }
}
