/*
 * Binds one Collect record to each row of a favourites or footprint list: discount badge, title
 * with an optional leading icon, a six- or three-image cover grid, price, login-way icon and text,
 * a rent/buy button, and a horizontal list of attribute tags. bindItem runs in fixed sections on
 * every bind. The button section first checks gameStatus and only falls through to
 * accountSeatStatus when the game is neither in maintenance nor removed. When status is "1", rows
 * also get a date header above each run of equal viewDate, with row 0 compared against today. A
 * rented row starts a countdown whose finish or cancel resets the record to idle and has the
 * adapter rebind that row.
 */
package com.quamedex.modulerent.ui.favourite

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import draratia.ClickDebounce
import draratia.ResourceUtils
import app.login.LoginIconMapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Collect
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ChildClickTouchListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.google.android.material.imageview.ShapeableImageView
import drawables.DrawableFactory
import adaptermodule.AdapterModuleProvider
import java.util.Calendar
import callback.ItemViewFunction
import span.VerticalImageSpan

/**
 * A single item layout serves both list modes, and the status field decides whether date headers
 * are drawn.
 */
class PersonFavouriteAdapter : BaseQuickAdapter<Collect, BaseViewHolder>(
    R.layout.rent_rv_item_person_favourite_footprint
), AdapterModuleProvider {
    /**
     * Only "1" turns on the date header logic in bindItem. Any other value, including the default
     * "0", leaves tv_time as the layout or an earlier bind set it.
     */
    var status: String = "0" //历史还是最近
    /**
     * Held apart from the adapter's own data. Row 0 takes its header text from the first element
     * here rather than from the bound item, and later rows run their header check only while this
     * is non-null.
     */
    var dataList: MutableList<Collect?>? = null

    /**
     * Receives the row's root view, the rent button and the adapter position as read when the
     * click happens.
     */
    var actionListener: ItemViewFunction? = null

    /**
     * BaseQuickAdapter calls this for every row it binds or rebinds, including the rebind that
     * resetSeatAndNotify triggers.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Collect) {
        // All binding lives in bindItem so that the countdown callbacks can reach the same holder
        // and record.
        bindItem(holder, item)
    }

    /**
     * The sale mark is set before the title because the categoryType 2 title path hides it again.
     * Every branch of the button section sets the status row, the countdown layout, the
     * background, the text colour and the enabled flag, so a recycled holder carries none of these
     * over.
     */
    private fun bindItem(helper: BaseViewHolder, item: Collect) {
        // 折扣标签
        val discountMarkView = helper.getView<RobotoMediumFontTextView>(R.id.iv_discount_mark)

        // A null or empty portfolioPriceMaxOff hides the badge. Otherwise the value is wrapped as
        // a negative percentage, for example "15" shows as "-15%".
        if (item.portfolioPriceMaxOff?.length != null) {
            if (item.portfolioPriceMaxOff!!.length > 0) {
                discountMarkView.setVisibility(View.VISIBLE)
                discountMarkView.setText("-" + item.portfolioPriceMaxOff + "%")
            } else {
                discountMarkView.setVisibility(View.GONE)
            }
        } else {
            discountMarkView.setVisibility(View.GONE)
        }
        // The listener is replaced on every bind, so a recycled holder never fires for its
        // previous record.
        val rentNowView = helper.getView<View>(R.id.tv_rent_now)
        ClickDebounce.setDebouncedClickListener(rentNowView) {
            // The position is read inside the lambda at click time rather than captured at bind
            // time, so it stays current after items move.
            actionListener?.invoke(helper.itemView, rentNowView, helper.bindingAdapterPosition)
        }

        //我的足迹
        if (status == "1") {
            val timeView = helper.getView<TextView>(R.id.tv_time)
            // Looks the record up in the adapter's data. Only index 0 enters the "today"
            // comparison below.
            val currentItemPosition = getItemPosition(item)

            if (currentItemPosition == 0) {
                // Month gets +1 because Calendar months start at 0. None of the fields are
                // zero-padded, so the date part reads like year-M-d.
                val calendar = Calendar.getInstance()
                val date = Calendar.getInstance().time
                val format =
                    ("${calendar.get(Calendar.YEAR)}-" + "${calendar.get(Calendar.MONTH) + 1}-" + "" + calendar.get(
                        Calendar.DATE
                    ) + " ${calendar.get(Calendar.HOUR_OF_DAY)}" + "-" + "${calendar.get(Calendar.MINUTE)}" + "-" + "${
                        calendar.get(
                            Calendar.SECOND
                        )
                    }")
                val firstViewDate = dataList?.get(0)?.viewDate
                // Strips a leading zero after each dash so that a padded viewDate, where 05 would
                // become 5, can match the unpadded date built from Calendar.
                val unpaddedViewDate = (firstViewDate.toString()).replace("-0", "-")
                // Only the date part of format, before the space, is compared with the whole of
                // unpaddedViewDate. Equality therefore needs viewDate to match that date exactly.
                // Otherwise the raw viewDate is shown.
                val today = format.substringBefore(" ")
                timeView.setVisibility(View.VISIBLE)
                // If anything throws here, the view stays visible and keeps whatever text it had
                // before.
                try {
                    if (today == unpaddedViewDate) {
                        timeView.setText(ResourceUtils.getString(context, R.string.str_today))
                    } else {
                        // The header text comes from the first element of dataList, not from the
                        // bound item.
                        timeView.setText(dataList?.get(0)?.viewDate)
                    }
                } catch (e: Exception) {
                }
            }

            // For every row after the first, the header is hidden unless viewDate differs from the
            // row above. With viewDates A, A, B, row 1 gets no header and row 2 shows B.
            var position = getItemPosition(item)
            // With dataList null this block is skipped, so later rows keep the tv_time visibility
            // from their last bind.
            if (position > 0 && dataList != null) {
                timeView.setVisibility(View.GONE)
                try {
                    if (getItem(position).viewDate != getItem(position - 1)?.viewDate) {
                        timeView.setVisibility(View.VISIBLE)
                        timeView.setText(getItem(position).viewDate)
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Sale mark shows only for tradeType 1. Null or any other value hides it.
        val saleMarkView = helper.getView<ShapeableImageView>(R.id.sale_mark)
        // 2. 还原描述部分文本的上下文（唯一干净别冲突）
        val tvRentIntroduce = helper.getViewOrNull<TextView>(R.id.tv_rent_introduce)
        // The explicit null check is redundant next to == 1 but harmless. A null tradeType falls
        // to the else.
        if (item.tradeType != null && item.tradeType == 1) {
            saleMarkView.visibility = View.VISIBLE
        } else {
            saleMarkView.visibility = View.GONE
        }
        // A null or empty title skips all span work and clears the text at the end.
        if (item.accountTitle?.isNotEmpty() == true) {
            // A one-character slot at index 0 that an image span will cover. The separator string
            // puts a gap between that icon and the title.
            val placeholder = "0"
            val separator = context.resources.getString(R.string.blank_two)
            val titleText = placeholder + separator + item.accountTitle
            val ssb = SpannableStringBuilder(titleText)

            // categoryType 2 takes priority over the tradeType and checkFlag icon and also hides
            // the sale mark shown above.
            if (item.categoryType != null && item.categoryType == 2) {
                saleMarkView.visibility = View.GONE

                val pcIcon = context.resources.getDrawable(R.drawable.icon_end_pc)
                // ImageSpan draws the drawable within its bounds, so the bounds are set to its
                // minimum size. Empty bounds would draw nothing.
                pcIcon.setBounds(0, 0, pcIcon.getMinimumWidth(), pcIcon.getMinimumHeight())
                val imageSpan = VerticalImageSpan(pcIcon)
                // The span covers characters [0, 1), which is just the placeholder, and
                // EXCLUSIVE_EXCLUSIVE keeps it from growing over inserted text.
                ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvRentIntroduce?.setText(ssb)
                println("TAG      Test  ->>>  +++  minimumWidth -->> " + (pcIcon.getMinimumWidth() / 2.0f).toInt())
                println("TAG      Test  ->>>  +++  minimumHeight  -->> " + (pcIcon.getMinimumHeight() / 2.0f).toInt())
                println("TAG      Test  ->>>  +++  tvRentIntroduce.text -->> " + tvRentIntroduce?.getText())
            } else {
                // Only tradeType 1 with checkFlag 1 gets the verify icon. Every other case shows
                // the bare title, without the placeholder or separator.
                if (item.tradeType == 1) {
                    if (item.checkFlag == 1) {
                        val drawable = context.getResources()
                            .getDrawable(R.drawable.icon_can_verify)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight()
                        )
                        val imageSpan = VerticalImageSpan(drawable)
                        ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvRentIntroduce?.setText(ssb)
                        println("TAG      Test  ->>>      +++  tvRentIntroduce.text -->> " + tvRentIntroduce?.getText())
                    } else {
                        tvRentIntroduce?.setText(item.accountTitle)
                    }
                } else {
                    tvRentIntroduce?.setText(item.accountTitle)
                }
            }
        } else {
            // Cleared explicitly so a recycled row doesn't keep the previous record's title.
            tvRentIntroduce?.setText("")
        }

        // 2.1 根据图片类型控制6图还是3图布局的显隐
        if (item.imgType == 1) {
            helper.getView<ConstraintLayout>(R.id.cl_3pic).setVisibility(View.GONE)
            helper.getView<ConstraintLayout>(R.id.cl_6pic).setVisibility(View.VISIBLE)

            val largeImage = helper.getView<ImageView>(R.id.iv_large_edge)
            val small1 = helper.getView<ImageView>(R.id.iv_small_edge_1)
            val small2 = helper.getView<ImageView>(R.id.iv_small_edge_2)
            val small3 = helper.getView<ImageView>(R.id.iv_small_edge_3)
            val small4 = helper.getView<ImageView>(R.id.iv_small_edge_4)
            val small5 = helper.getView<ImageView>(R.id.iv_small_edge_5)

            // 设置图片加载请求
            var mainImgUrl = getCoverImageUrl(0, item)
            // The size suffix is appended only to a non-empty URL, so a missing image is passed on
            // as "" with the large placeholder drawable.
            if (!TextUtils.isEmpty(mainImgUrl)) mainImgUrl += "?imageView2/1/w/228/h/228"
            ImageLoadExt.loadImage(
                largeImage,
                context,
                mainImgUrl,
                0,
                R.drawable.pic6_big,
                R.drawable.pic6_big
            )

            // Indices 1 to 5 fill the small cells, each asking for a 114 by 114 size.
            var imgUrl = getCoverImageUrl(1, item)
            if (!TextUtils.isEmpty(imgUrl)) imgUrl += "?imageView2/1/w/114/h/114"
            ImageLoadExt.loadImage(small1, context, imgUrl, 0,R.drawable.pic6_small,R.drawable.pic6_small)
            imgUrl = getCoverImageUrl(2, item)
            if (!TextUtils.isEmpty(imgUrl)) imgUrl += "?imageView2/1/w/114/h/114"
            ImageLoadExt.loadImage(small2,context, imgUrl, 0, R.drawable.pic6_small,R.drawable.pic6_small)
            imgUrl = getCoverImageUrl(3, item)
            if (!TextUtils.isEmpty(imgUrl)) imgUrl += "?imageView2/1/w/114/h/114"
            ImageLoadExt.loadImage(small3, context, imgUrl, 0, R.drawable.pic6_small,R.drawable.pic6_small)
            imgUrl = getCoverImageUrl(4, item)
            if (!TextUtils.isEmpty(imgUrl)) imgUrl += "?imageView2/1/w/114/h/114"
            ImageLoadExt.loadImage(small4, context, imgUrl, 0,R.drawable.pic6_small,R.drawable.pic6_small)
            imgUrl = getCoverImageUrl(5, item)
            if (!TextUtils.isEmpty(imgUrl)) imgUrl += "?imageView2/1/w/114/h/114"
            ImageLoadExt.loadImage(small5, context, imgUrl, 0, R.drawable.pic6_small,R.drawable.pic6_small)
        } else {
            helper.getView<ConstraintLayout>(R.id.cl_6pic).setVisibility(View.GONE)
            helper.getView<ConstraintLayout>(R.id.cl_3pic).setVisibility(View.VISIBLE)
            // 3图布局
            val largeImage = helper.getView<ImageView>(R.id.iv_large_edge_3pic)
            val small1 = helper.getView<ImageView>(R.id.iv_small_edge_1_3pic)
            val small2 = helper.getView<ImageView>(R.id.iv_small_edge_2_3pic)
            // 设置图片加载请求
            var mainImgUrl = getCoverImageUrl(0, item)
            if (!TextUtils.isEmpty(mainImgUrl)) mainImgUrl += "?imageView2/1/w/342/h/202"
            ImageLoadExt.loadImage(
                largeImage,
                context,
                mainImgUrl,
                0,
                R.drawable.pic3_big,
                R.drawable.pic3_big
            )
            var imgUrl = getCoverImageUrl(1, item)
            if (!TextUtils.isEmpty(imgUrl)) imgUrl += "?imageView2/1/w/170/h/100"
            ImageLoadExt.loadImage(small1, context, imgUrl, 0, R.drawable.pic3_small,R.drawable.pic3_small)
            imgUrl = getCoverImageUrl(2, item)
            if (!TextUtils.isEmpty(imgUrl)) imgUrl += "?imageView2/1/w/170/h/100"
            ImageLoadExt.loadImage(small2, context, imgUrl, 0, R.drawable.pic3_small,R.drawable.pic3_small)
        }

        // 3. 价格
        val richText: SpanUtils = AmountSpanFormatter.formatAmount(item.rentMoney, 12, R.color.color_df_text_money, 18)
        // 判断tradeType是否为0
        if (item.tradeType == 0) {
            // Only tradeType 0 gets the per-hour unit suffix, and it is appended after the
            // formatted amount.
            richText.append("/" + ResourceUtils.getString(context, R.string.str_unit_hour))
        }
        helper.setText(R.id.tv_rent_item_amount, richText.create())


        // 4. 登录方式图标与文案
        val tvRentWay = helper.getView<TextView>(R.id.tv_rent_way)
        // The icon and the text below are both derived from firstGameZoneName through the same
        // mapper and drawn at 16 by 16.
        tvRentWay.setCompoundDrawableSized(
            LoginIconMapper.instance.getLoginIcon(item.firstGameZoneName),
            16f,
            16f
        )
        val loginType: String? =
            LoginIconMapper.instance.normalizeLoginType(item.firstGameZoneName)
        // A null login type clears the text. The icon is still set from
        // firstGameZoneName.
        tvRentWay.setText(loginType ?: "")

        // 5. 按钮状态
        val btnRent = helper.getView<TextView>(R.id.tv_rent_now)
        // gameStatus 1 and 2 decide the button on their own. accountSeatStatus is read only in the
        // else branch.
        when (item.gameStatus) {
             // Maintenance shows a status badge, and the button reads rent or buy by tradeType but
             // is disabled.
             1 -> { // 维护中
                helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                helper.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_maintenance
                )
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
                helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                if (item.tradeType == 0) btnRent.setText(
                    context.getResources().getText(R.string.str_rent_now)
                )
                else btnRent.setText(context.getResources().getText(R.string.str_buy_now))
                btnRent.setBackground(DrawableFactory.disabledBackground(context))
                btnRent.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                btnRent.setEnabled(false)
            }

            // Removed shows a status badge. With tradeType 0 the disabled button still reads rent
            // now; otherwise it repeats the removed label.
            2 -> { // 已下架
                helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                helper.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_removed
                )
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                if (item.tradeType == 0) btnRent.setText(
                    context.getResources().getText(R.string.str_rent_now)
                )
                else btnRent.setText(context.getResources().getText(R.string.str_state_removed))
                btnRent.setBackground(DrawableFactory.disabledBackground(context))
                btnRent.setTextColor(ResourceUtils.getColor(context, R.color.color_df_gray_disable_text))
                btnRent.setEnabled(false)
            }

            else -> { // 可租状态 (游戏状态正常, 此时观察 AccountSeatStatus)
                // Of the seat states, only -10 and 0 leave the button enabled.
                when (item.accountSeatStatus) {
                    -10 -> { // -10 可购买
                        // -10 is the buy-now state. The badge and countdown are hidden and the
                        // button is enabled with white text.
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        btnRent.setBackground(DrawableFactory.enabledBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_white
                            )
                        )
                        btnRent.setText(context.getResources().getText(R.string.str_buy_now))
                        btnRent.setEnabled(true)
                    }

                    // 11 shows the sold badge, and the button also reads sold and is disabled.
                    11 -> { // 11 已购买
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.iv_rent_state_sold
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_sold)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        btnRent.setBackground(DrawableFactory.disabledBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        btnRent.setText(context.getResources().getText(R.string.str_sold))
                        btnRent.setEnabled(false)
                    }

                    -3 -> { // -3 初始化失败 不可购买不可查看状态
                        // -3 sets the not-loaded badge and then hides its container two lines
                        // later. The disabled button reads rent or buy by tradeType.
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.not_load)

                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        btnRent.setBackground(DrawableFactory.disabledBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        if (item.tradeType == 0) {
                            btnRent.setText(R.string.str_rent_now)
                        } else {
                            btnRent.setText(R.string.str_buy_now)
                        }
                        btnRent.setEnabled(false)
                    }

                    -2 -> { // -2 重启失败
                        // -2 hides the status row first, then shows it again with the not-loaded
                        // badge after the button is set. The final state is the badge visible and
                        // the button disabled.
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        btnRent.setBackground(DrawableFactory.disabledBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        if (item.tradeType == 0) {
                            btnRent.setText(context.getResources().getText(R.string.str_rent_now))
                        } else {
                            btnRent.setText(context.getResources().getText(R.string.str_buy_now))
                        }
                        btnRent.setEnabled(false)
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.not_load)
                    }

                    -1 -> { // -1 已删除账号
                        // -1 mirrors the gameStatus 2 branch, with the removed badge and a
                        // disabled button that reads rent now or removed by tradeType.
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        if (item.tradeType == 0) btnRent.setText(
                            context.getResources().getText(R.string.str_rent_now)
                        )
                        else btnRent.setText(context.getResources().getText(R.string.str_state_removed))
                        btnRent.setBackground(DrawableFactory.disabledBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        btnRent.setEnabled(false)
                    }

                    // 0 is the idle state. The button always reads rent now here, whatever the
                    // tradeType, and it is enabled.
                    0 -> { // 0 空闲 可购买 可查看
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        btnRent.setText(context.getResources().getText(R.string.str_rent_now))
                        btnRent.setBackground(DrawableFactory.enabledBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_white
                            )
                        )
                        btnRent.setEnabled(true)
                    }

                    1 -> { // 1 代肝中 不可购买 可查看
                        // 1 shows the renting badge and, when time remains, a countdown. The
                        // button uses the active background but stays disabled.
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_renting
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                        // 倒计时控件
                        val countDownTextureView =
                            helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                        // 必须先 reset/cancel 控制计时状态
                        countDownTextureView.setTimeMillisInFuture(0)
                        // rentRemainTime counts seconds. Zero or less hides the countdown, and no
                        // listener is set.
                        if (item.rentRemainTime > 0) {
                            helper.getView<View>(R.id.rent_countdown_layout)
                                .setVisibility(View.VISIBLE)
                            // The listener is attached and the timer started only when the view
                            // reads back zero just after the reset above.
                            if (countDownTextureView.getTimeMillisInFuture() == 0L) {
                                // 结束监听
                                countDownTextureView.setEasyCountDownListener(object :
                                    EasyCountDownTextureView.EasyCountDownListener {
                                    override fun onStart() {
                                    }

                                    override fun onTick(millisUntilFinished: Long) {
                                    }

                                    // Both finish and cancel go to the same reset, so the row
                                    // flips to idle in either case.
                                    override fun onFinish() {
                                        // 在这里倒计时结束或取消了，说明没有后续更新过来了，这时把账号状态标志为空闲
                                        resetSeatAndNotify(helper, item)
                                    }

                                    override fun onCancel() {
                                        // 在这里倒计时结束或取消了，说明没有后续更新过来了，这时把账号状态标志为空闲
                                        resetSeatAndNotify(helper, item)
                                    }
                                })
                                // Converts seconds to milliseconds. For example, 90 becomes 90000.
                                countDownTextureView.setTimeMillisInFuture(item.rentRemainTime * 1000L)
                                countDownTextureView.start()
                            }
                        } else {
                            helper.getView<View>(R.id.rent_countdown_layout)
                                .setVisibility(View.GONE)
                        }
                        btnRent.setText(context.getResources().getText(R.string.str_rent_now))
                        // The active background with setEnabled(false) keeps the button looking
                        // live while it cannot be pressed.
                        btnRent.setBackground(DrawableFactory.activeBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_white
                            )
                        )
                        btnRent.setEnabled(false)
                    }

                    2 -> { // 2 投诉中 不可代肝 可查看
                        // 2 shows the complaint badge. With tradeType 0 the button reads rent now;
                        // otherwise it reads sold. It keeps the active background and is disabled.
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_complaining
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_complaining)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        if (item.tradeType == 0) btnRent.setText(
                            context.getResources().getText(R.string.str_rent_now)
                        )
                        else btnRent.setText(context.getResources().getText(R.string.str_sold))
                        btnRent.setBackground(DrawableFactory.activeBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_white
                            )
                        )
                        btnRent.setEnabled(false)
                    }

                    else -> { // 兜底未知状态 不可购买 不可查看状态
                        // Any other seat value hides both the badge and the countdown and disables
                        // the button, labelled rent or buy by tradeType.
                        helper.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)
                        helper.getView<View>(R.id.rent_countdown_layout).setVisibility(View.GONE)
                        if (item.tradeType == 0) btnRent.setText(
                            context.getResources().getText(R.string.str_rent_now)
                        )
                        else btnRent.setText(context.getResources().getText(R.string.str_buy_now))
                        btnRent.setBackground(DrawableFactory.disabledBackground(context))
                        btnRent.setTextColor(
                            ResourceUtils.getColor(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        btnRent.setEnabled(false)
                    }
                }
            }
        }

        // 6. 处理属性标签数据和 Touch 事件
        val resourceStatisticsList = item.accountAttributeBindStatistics

        // isNotEmpty is called without a null check, so this code treats the tag list as never
        // null.
        if (resourceStatisticsList.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val tagsRecyclerView = helper.getView<RecyclerView>(R.id.accountTagsRV)

            // A new layout manager and a new GameTagAdapter are created on every bind, so tags
            // from a recycled row are always replaced.
            tagsRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            tagsRecyclerView.setAdapter(GameTagAdapter(resourceStatisticsList))
            // Function<View, Void> must return a value, so null stands in for Void after the row
            // click is performed.
            val function = Function<View, Void> { view: View ->
                helper.itemView.performClick()
                null
            }

            // 点击标签列表时转交给整条 item 处理点击
            tagsRecyclerView.setOnTouchListener(
                ChildClickTouchListener(
                    function
                )
            )
        } else {
            // 没有标签数据时隐藏标签列表
            helper.setGone(R.id.accountTagsRV, true)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun resetSeatAndNotify(helper: BaseViewHolder, item: Collect) {
        try {
            // 倒计时结束或取消了，说明没有后续更新过来了，这时把账号状态标志为空闲
            item.accountSeatStatus = 0
            // 刷新界面
            val adapter = helper.bindingAdapter
            // The adapter is read from the holder rather than using this, so the call follows
            // whatever adapter the holder is bound to at finish time.
            adapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }


    /**
     * Plain delegate to the base lookup, used by the header logic to find the bound record's
     * index.
     */
    override fun getItemPosition(item: Collect?): Int {
        return super.getItemPosition(item)
    }

    /**
     * Plain delegate. bindItem reads the previous row's viewDate through it.
     */
    override fun getItem(position: Int): Collect {
        return super.getItem(position)
    }

    /**
     * Treats coverImgUrls followed by attributeDataImgUrls as one list and returns "" for an index
     * past both. For example, with 2 covers and 3 attribute images, positions 0 and 1 come from
     * covers, position 3 gives offset 1 and the second attribute image, and position 5 gives
     * offset 3 and "".
     */
    fun getCoverImageUrl(position: Int, item: Collect): String {
        val imgList = item.coverImgUrls
        val imgAttributeList = item.attributeDataImgUrls
        val hasImgList = imgList?.isNotEmpty() == true
        val hasImgAttributeList = imgAttributeList?.isNotEmpty() == true
        return when {
            // An in-range index into a non-empty cover list wins first.
            hasImgList && position in imgList!!.indices -> imgList.get(position)
            // Reached with covers present but the index past them, so the overflow is indexed into
            // the attribute list.
            hasImgList && hasImgAttributeList -> {
                when (val offset = position - imgList!!.size) {
                    in imgAttributeList!!.indices -> imgAttributeList.get(offset)
                    else -> ""
                }
            }

            // With no covers, the attribute list is indexed directly from 0. Without either list,
            // the result is "".
            hasImgAttributeList && position in imgAttributeList!!.indices -> imgAttributeList.get(
                position
            )

            else -> ""
        }
    }
}
