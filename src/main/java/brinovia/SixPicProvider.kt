/*
 * Binds one six-picture rental row in a multi-type list: the title, one large and five small
 * thumbnails, price spans, a status badge with an optional countdown, and up to three tags. When
 * the countdown stops or finishes, the row's Result has its seat status set to 0 and the adapter
 * rebinds that position, so the next bind hides the badge and countdown. The same Result object is
 * held both by the list data and by the timer listener, which is why that reset is still there at
 * later rebinds.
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
import com.quamedex.entity.AccountAttributeBindStatistic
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
import viewtype.SixPicRowType

class SixPicProvider : BaseItemProvider<Result>() {

    /**
     * Taken from SixPicRowType, so the multi-type adapter hands rows of that type to this provider
     * and inflates the layout below.
     */
    override val itemViewType: Int
        get() = SixPicRowType().viewType()

    override val layoutId: Int
        get() = R.layout.provider_normal_six_pic_view

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindAccountRent(helper, data)
    }

	/**
	 * Called from the countdown listener. Setting accountSeatStatus to 0 and notifying the
	 * holder's current position makes the next convert take the 0 branch, which hides both badge
	 * and countdown. With no binding adapter only the field changes, and any exception here is
	 * ignored.
	 */
	private fun resetSeatStatus(helper: BaseViewHolder, item: Result) {
		try {
			item.accountSeatStatus = 0
			val bindingAdapter = helper.bindingAdapter
			if (bindingAdapter != null)
				bindingAdapter.notifyItemChanged(helper.bindingAdapterPosition)
		} catch (e: Exception) {}
	}

	fun bindAccountRent(helper: BaseViewHolder, item: Result) {
		val picView1 = helper.getView<ImageView>(R.id.iv_large_edge)
		val picView2 = helper.getView<ImageView>(R.id.iv_small_edge_1)
		val picView3 = helper.getView<ImageView>(R.id.iv_small_edge_2)
		val picView4 = helper.getView<ImageView>(R.id.iv_small_edge_3)
		val picView5 = helper.getView<ImageView>(R.id.iv_small_edge_4)
		val picView6 = helper.getView<ImageView>(R.id.iv_small_edge_5)
        // A null title is bound as an empty string.
        helper.setText(R.id.tv_rent_introduce, SpannableString(item.accountTitle ?: ""))

		// Index 0 feeds the large image and indexes 1 to 5 the small ones. A non-empty path gets a
		// size suffix, so a.jpg becomes a.jpg?imageView2/1/w/228/h/228. TextUtils.isEmpty is true
		// for null as well, so null or empty paths reach the loader unchanged.
		val picAccount = item.getMultiPic(0)
		val picUrlAccount = if (!TextUtils.isEmpty(picAccount))
			picAccount + "?imageView2/1/w/228/h/228"
        else
			picAccount
		ImageLoadExt.loadImage(picView1, context, picUrlAccount, 0, R.mipmap.pic6_big, R.mipmap.pic6_big)

        // The five small images repeat this pattern with a 114 by 114 suffix and the small
        // fallback drawable.
        val pic2 = item.getMultiPic(1)
		val url2 = if (!TextUtils.isEmpty(pic2))
			pic2 + "?imageView2/1/w/114/h/114"
        else
			pic2
		ImageLoadExt.loadImage(picView2, context, url2, 0, R.mipmap.pic6_small, R.mipmap.pic6_small)

		val pic3 = item.getMultiPic(2)
		val url3 = if (!TextUtils.isEmpty(pic3))
			pic3 + "?imageView2/1/w/114/h/114"
		else
			pic3
		ImageLoadExt.loadImage(picView3, context, url3, 0, R.mipmap.pic6_small, R.mipmap.pic6_small)

		val pic4 = item.getMultiPic(3)
		val url4 = if (!TextUtils.isEmpty(pic4))
			pic4 + "?imageView2/1/w/114/h/114"
		else
			pic4
		ImageLoadExt.loadImage(picView4, context, url4, 0, R.mipmap.pic6_small, R.mipmap.pic6_small)

		val pic5 = item.getMultiPic(4)
		val url5 = if (!TextUtils.isEmpty(pic5))
			pic5 + "?imageView2/1/w/114/h/114"
		else
			pic5
		ImageLoadExt.loadImage(picView5, context, url5, 0, R.mipmap.pic6_small, R.mipmap.pic6_small)

		val pic6 = item.getMultiPic(5)
		val url6 = if (!TextUtils.isEmpty(pic6))
			pic6 + "?imageView2/1/w/114/h/114"
		else
			pic6
		ImageLoadExt.loadImage(picView6, context, url6, 0, R.mipmap.pic6_small, R.mipmap.pic6_small)

		val amountBuilder = AmountSpanFormatter.buildAmountSpan(
			0.0, 18, R.color.color_df_text_money)
		amountBuilder.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
		AmountSpanFormatter.format(item.accountMoney, false).create()
		helper.setText(R.id.tv_rent_item_amount, amountBuilder.create())

		// The original price is the rentMoney span in grey at size 10, always followed by the
		// per-hour unit, and it is made visible on each bind.
		val priceBuilder = AmountSpanFormatter.buildAmountSpan(item.rentMoney, 10, R.color.color_a1a0ab, 10, false)
		priceBuilder.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
        helper.getView<TextView>(R.id.tv_price_original).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.tv_price_original).text = priceBuilder.create()
        // Adds strike-through to the existing paint flags.
        helper.getView<TextView>(R.id.tv_price_original).paint.flags =
            helper.getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

		// A non-zero gameStatus takes priority: the maintenance badge is shown and the countdown
		// is hidden, whatever accountSeatStatus holds.
		if (item.gameStatus != 0) {
			helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper.setImageResource(R.id.accountRentStatusIcon, R.mipmap.ic_rent_state_maintenance)
                .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
            helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
        } else {
			// -1 shows the removed badge and 1 shows the renting badge with an optional countdown.
			// 0, -10, 11 and every other value hide both badge and countdown.
			when (item.accountSeatStatus) {
				-1 -> {
					helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.mipmap.ic_rent_state_removed)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
				0 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
				1 -> {
					helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.mipmap.ic_rent_state_renting)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    val countDownTimeView = helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)

                    // The view is zeroed before the check below, so each bind with time left
                    // installs this row's listener and duration instead of keeping those from an
                    // earlier bind.
                    countDownTimeView.setTimeMillisInFuture(0L)
					// A remaining time of 0 or less hides the countdown, but the renting badge
					// stays.
					if (item.rentRemainTime > 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (countDownTimeView.getTimeMillisInFuture() == 0L) {
                            // Stop and finish both clear the seat status through resetSeatStatus,
                            // while start and tick do nothing. The listener keeps this helper and
                            // item.
                            countDownTimeView.setEasyCountDownListener(object : EasyCountDownTextureView.EasyCountDownListener {
                                override fun onCountDownStop() {
                                    resetSeatStatus(helper, item)
                                }

                                override fun onCountDownFinish() {
                                    resetSeatStatus(helper, item)
                                }

                                override fun onCountDownStart() {}

                                override fun onCountDownTick(millis: Long) {}
                            })
                            // rentRemainTime is treated as seconds, so 90 becomes 90000 ms.
                            countDownTimeView.setTimeMillisInFuture(1000 * item.rentRemainTime)
                            countDownTimeView.start()
                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }
                }
				-10 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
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
		// At most three tags are shown. Five tags are cut to indexes 0 to 2, and one to three tags
		// are passed whole.
		var tagList: List<AccountAttributeBindStatistic> = item.accountAttributeBindStatistics
		if (tagList.size > 3) tagList = item.accountAttributeBindStatistics.subList(0, 3)
        if (tagList != null && !tagList.isEmpty()) {
			// setGone(false) makes the list visible again after an earlier bind with no tags left
			// it INVISIBLE.
			helper.setGone(R.id.accountTagsRV, false)
			val recyclerView = helper.getView<RecyclerView>(R.id.accountTagsRV)

            // A new flex layout manager and GameTagAdapter are made on each bind. Tags wrap into
            // rows, start-aligned and centred across each line.
            val manager = FlexboxLayoutManager(context)
            manager.setFlexWrap(FlexWrap.WRAP)
            manager.setFlexDirection(FlexDirection.ROW)
            manager.setAlignItems(AlignItems.CENTER)
            manager.setJustifyContent(JustifyContent.FLEX_START)
            recyclerView.setLayoutManager(manager)
            val adapter = GameTagAdapter(tagList)
            recyclerView.setAdapter(adapter)

            // The callback clicks the row's itemView and returns null, which ties touches on the
            // tag list to the row's own click handling.
            recyclerView.setOnTouchListener(ChildClickTouchListener(Function<View, Void?> { view ->
                helper.itemView.performClick()
                null
            }))
        } else {
            // INVISIBLE rather than GONE keeps the tag area's space in the layout when there are
            // no tags.
            helper.getView<RecyclerView>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }
    }
}
