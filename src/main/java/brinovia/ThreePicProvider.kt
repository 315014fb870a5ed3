/*
 * Binds one three-picture rental row: the title, one large and two small thumbnails, price spans,
 * a status badge with an optional countdown, and every tag of the item. It follows the six-picture
 * row, except that the per-hour unit is added only when tradeType is 0 and the tags are not
 * capped. When the countdown stops or finishes, the shared Result's seat status is set to 0 and
 * the adapter rebinds that row, so the next bind hides the badge and countdown.
 */
package brinovia

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.ads.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ChildClickTouchListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import draratia.ResourceUtils
import viewtype.ThreePicRowType

class ThreePicProvider : BaseItemProvider<Result>() {

    override val itemViewType: Int
        get() = ThreePicRowType().viewType()

    override val layoutId: Int
        get() = R.layout.provider_normal_three_pic_view

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindAccountRent(helper, data)
    }

    /**
     * Runs from the countdown listener. Setting the status to 0 and notifying the current position
     * makes the rebind take the 0 branch. Exceptions are ignored.
     */
    private fun resetSeatStatus(helper: BaseViewHolder, item: Result) {
        try {
            item.accountSeatStatus = 0
            val bindingAdapter = helper.bindingAdapter
            if (bindingAdapter != null) {
                bindingAdapter.notifyItemChanged(helper.bindingAdapterPosition)
            }
        } catch (e: Exception) {
        }
    }

	fun bindAccountRent(helper: BaseViewHolder, item: Result) {
        val accountPic1 = helper.getView<ImageView>(R.id.iv_large_edge)
        val accountPic2 = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val accountPic3 = helper.getView<ImageView>(R.id.iv_small_edge_2)
        helper.setText(R.id.tv_rent_introduce, SpannableString(item.accountTitle ?: ""))

		// The large image gets a 342 by 202 suffix and the two small ones a 170 by 100 suffix.
		// Null or empty paths go to the loader without a suffix.
		val picAccount = item.getMultiPic(0)
		val picUrl = if (!TextUtils.isEmpty(picAccount))
			picAccount + "?imageView2/1/w/342/h/202"
		else
			picAccount
		ImageLoadExt.loadImage(accountPic1, context, picUrl, 0, R.mipmap.pic3_big, R.mipmap.pic3_big)

		val picSmall2 = item.getMultiPic(1)
		val picUrl2 = if (!TextUtils.isEmpty(picSmall2))
			picSmall2 + "?imageView2/1/w/170/h/100"
		else
			picSmall2
		ImageLoadExt.loadImage(accountPic2, context, picUrl2, 0, R.mipmap.pic3_small, R.mipmap.pic3_small)

		val picSmall3 = item.getMultiPic(2)
		val picUrl3 = if (!TextUtils.isEmpty(picSmall3))
			picSmall3 + "?imageView2/1/w/170/h/100"
		else
			picSmall3
		ImageLoadExt.loadImage(accountPic3, context, picUrl3, 0, R.mipmap.pic3_small, R.mipmap.pic3_small)

		val amountBuilder = AmountSpanFormatter.buildAmountSpan(
			0.0, 18, R.color.color_df_text_money)

		// Only tradeType 0 adds the per-hour unit. Any other value shows both the amount and the
		// original price without it.
		if (item.tradeType == 0) {
			amountBuilder.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
		}
		helper.setText(R.id.tv_rent_item_amount, amountBuilder.create())

		// The original price is rentMoney in grey at size 10, made visible on each bind with
		// strike-through added.
		val priceBuilder = AmountSpanFormatter.buildAmountSpan(item.rentMoney, 10, R.color.color_a1a0ab, 10, false)
		if (item.tradeType == 0)
			priceBuilder.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))

		helper.getView<TextView>(R.id.tv_price_original).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.tv_price_original).text = priceBuilder.create()
        // Strike-through is added to the existing paint flags.
        val originalPaint = helper.getView<TextView>(R.id.tv_price_original).paint
        originalPaint.flags = originalPaint.flags or Paint.STRIKE_THRU_TEXT_FLAG

		// A non-zero gameStatus shows the maintenance badge and hides the countdown, whatever the
		// seat status is.
		if (item.gameStatus != 0) {
			helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper.setImageResource(R.id.accountRentStatusIcon, R.mipmap.ic_rent_state_maintenance)
                .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
            helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
        } else {
			// Only -1 (removed) and 1 (renting) show a badge. 0 and every other value hide both
			// badge and countdown.
			when (item.accountSeatStatus) {
				-1 -> {
					helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.mipmap.ic_rent_state_removed)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
				0 -> {
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                }
				1 -> {
					helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.mipmap.ic_rent_state_renting)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    val countDownTextureView = helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)

                    // Stopping and then zeroing clears any countdown left on this view, so the
                    // check below installs this row's listener and duration.
                    countDownTextureView.stop()
                    countDownTextureView.setTimeMillisInFuture(0L)

					// With no time left, the countdown is hidden and the renting badge stays.
					if (item.rentRemainTime > 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (countDownTextureView.getTimeMillisInFuture() == 0L) {
                            // Stop and finish both reset the seat status, while start and tick are
                            // ignored.
                            countDownTextureView.setEasyCountDownListener(object : EasyCountDownTextureView.EasyCountDownListener {
                                override fun onCountDownStop() {
                                    resetSeatStatus(helper, item)
                                }

                                override fun onCountDownFinish() {
                                    resetSeatStatus(helper, item)
                                }

                                override fun onCountDownStart() {}

                                override fun onCountDownTick(millis: Long) {}
                            })
                            // Seconds become milliseconds, so 45 becomes 45000.
                            countDownTextureView.setTimeMillisInFuture(1000 * item.rentRemainTime)
                            countDownTextureView.start()
                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }
                }
				else -> {
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
				}
			}
        }

		// Every tag is shown. An empty list leaves the view INVISIBLE, so it keeps its space.
		val list = item.accountAttributeBindStatistics
		if (!list.isEmpty()) {
			helper.setGone(R.id.accountTagsRV, false)
			val recyclerView = helper.getView<RecyclerView>(R.id.accountTagsRV)

            // A new flex layout manager and adapter are made on each bind, wrapping tags into
            // start-aligned rows.
            val manager = FlexboxLayoutManager(context)
            manager.setFlexWrap(FlexWrap.WRAP)
            manager.setFlexDirection(FlexDirection.ROW)
            manager.setAlignItems(AlignItems.CENTER)
            manager.setJustifyContent(JustifyContent.FLEX_START)
            recyclerView.setLayoutManager(manager)
            val adapter = GameTagAdapter(list)
            recyclerView.setAdapter(adapter)

            // Touches on the tag list become a click on the row's itemView.
            recyclerView.setOnTouchListener(ChildClickTouchListener(Function<View, Void?> { view ->
                helper.itemView.performClick()
                null
            }))
        } else {
            helper.getView<RecyclerView>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }
    }
}
