/*
 * Binds coupon rows for a list, sizing each row from the screen width and filling in the amount,
 * usage rule, validity time and action controls. convert takes the screen width minus dp24 as the
 * usable width, gives the right panel 70% of it and the left panel 34%, and sets both heights to
 * 35% of the right panel's width. The amount text depends on couponType, which is either a fixed
 * amount or a percentage. The time line and controls depend on optType: 0 shows a receive button,
 * and 1 shows selection icons checked against selectedCouponId. setSelectedCouponId changes that
 * selection and rebinds every row, and child clicks on the use button, coupon frame and unselected
 * row are registered in init for the host to handle.
 */
package com.quamedex.moduleuser.ui.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.CouponBean
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.R
import com.noober.background.view.BLLinearLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import draratia.ResourceUtils
import drawables.DrawableFactory

/**
 * optType is fixed at construction; with the default -1 the when block at the end matches nothing,
 * so neither receive nor selection controls are set, and the time line uses useBeginTime and
 * useEndTime.
 */
open class CouponsAdapter(
    private val optType: Int = -1
) :
    BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.user_item_coupon_list_view) {
    private var selectedPosition = -1
    /**
     * Compared with couponUserReceiveId only when optType is 1; it starts as "0", and rows whose
     * receive id is null are always drawn unselected whatever this holds.
     */
    private var selectedCouponId: String = "0"

    /**
     * notifyDataSetChanged rebinds all rows, so the old and new selected rows both redraw their
     * icons in one call.
     */
    fun setSelectedCouponId(selectedCouponId: String) {
        this.selectedCouponId = selectedCouponId
        notifyDataSetChanged()
    }

    init {
        addChildClickViewIds(R.id.tv_use, R.id.fl_coupon, R.id.bll_unSelected)
    }

    override fun convert(holder: BaseViewHolder, couponInfo: CouponBean) {
        // Worked example: on a 1080px-wide screen where dp24 is 72px, screenW is 1008, the right
        // panel is 705px wide (705.6 truncated), both heights are 246px (705.6 × 0.35), and the
        // left panel is 342px (1008 × 0.34).
        val screenW = CommonUtil.getScreenWidth(context) - context.resources.getDimension(R.dimen.dp24)
            .toInt()
        val itemLeftLayout: FrameLayout = holder.getView(R.id.cl_left)
        val itemRightLayout: LinearLayout = holder.getView(R.id.ll_right)
        val clCoupon: FrameLayout = holder.getView(R.id.fl_coupon)
        val bllUnSelected: BLLinearLayout = holder.getView(R.id.bll_unSelected)
        val moneyText: RobotoBoldFontTextView = holder.getView(R.id.tv_discount_state)
        val maxMoneyText: RobotoRegularFontTextView = holder.getView(R.id.tv_max_discount)
        val desText: RobotoMediumFontTextView = holder.getView(R.id.tv_coupon_desc)
        val userDesText: RobotoRegularFontTextView = holder.getView(R.id.tv_coupon_use_rule)
        val timeText: RobotoRegularFontTextView = holder.getView(R.id.valid_time)
        val useText: TextView = holder.getView(R.id.tv_use)
        val selectedState: ImageView = holder.getView(R.id.iv_selected_state)
        val selectedState2: ImageView = holder.getView(R.id.iv_selected_state2)
        val rightW: Double = screenW * 0.7
        val rightHeight: Int = (rightW * 0.35f).toInt()


        // The cast needs the panel's parent in the layout to be a FrameLayout; any other parent
        // type throws ClassCastException here.
        val layoutParams = itemRightLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = rightW.toInt()
        layoutParams.height = rightHeight
        itemRightLayout.layoutParams = layoutParams


        val layoutParamsLeft = itemLeftLayout.layoutParams as FrameLayout.LayoutParams
        layoutParamsLeft.width = (screenW * 0.34).toInt()
        layoutParamsLeft.height = rightHeight
        itemLeftLayout.layoutParams = layoutParamsLeft

        // Hidden up front so a recycled holder that last showed a percentage coupon with a cap
        // does not keep that cap line on a fixed-amount coupon.
        maxMoneyText.visibility = View.GONE
        // A null conditionMoney is shown as 0 and formatted into the str_full_use template.
        desText.text = context.getString(R.string.str_full_use).format(
            (couponInfo.conditionMoney ?: 0.0).formatCount(context)
        )

        val scopeText =
            context.getString(if (couponInfo.useScope == 0) R.string.str_all_accounts else R.string.str_some_accounts)
        // Only couponType 0 is treated as a fixed amount; every other value takes the percentage
        // branch.
        if (couponInfo.couponType == 0) {
            moneyText.text =
                (couponInfo.discountMoney ?: 0.0).formatCount(context)
            userDesText.text = context.getString(R.string.str_full_discount_coupon) + " | " + scopeText
        } else {
            userDesText.text = context.getString(R.string.str_discount_coupon) + " | " + scopeText
            // The maximum-deduction line appears only when the cap is above zero, so a null or 0
            // cap hides it.
            if ((couponInfo.discountLimitMoney ?: 0.0) > 0.0) {
                maxMoneyText.text =
                    context.getString(R.string.str_maximum_deduction) + (couponInfo.discountLimitMoney ?: 0.0).formatCount(context)
                maxMoneyText.visibility = View.VISIBLE
            } else {
                maxMoneyText.visibility = View.GONE
            }
            // discountMoney is read as a fraction here. 0.15 becomes "15% off"; the value is
            // rounded to a whole percent.
            moneyText.text  = (Math.round((couponInfo.discountMoney ?: 0.0) * 100)).toString() +"% off"
        }

        // Times are compared with System.currentTimeMillis, so they are treated as epoch
        // milliseconds; a null time becomes 0 and formats as the epoch.
        if (optType == 0) {
            // Any validType other than 0 shows expireTime with the expired label and does not
            // check the current time.
            if (couponInfo.validType != 0) {
                val expTime =
                    couponInfo.expireTime ?: 0
                timeText.text =  DateTimeUtils.formatDateTime(expTime,context)+ " "+ResourceUtils.getString(context,R.string.str_has_expired)
            } else {
                val startTime =
                    couponInfo.validBeginTime ?: 0
                // A future start shows that start time with the can-use label; otherwise the end
                // time is shown with the expired label, even if the end time has not passed yet.
                val notUsableYet = startTime > System.currentTimeMillis()
                if (notUsableYet) {
                    timeText.text = DateTimeUtils.formatDateTime(startTime,context) +" "+ResourceUtils.getString(context,R.string.str_can_use)
                } else {
                    timeText.text = DateTimeUtils.formatDateTime(
                        couponInfo.validEndTime ?: 0,
                        context
                    )+ " "+ResourceUtils.getString(context,R.string.str_has_expired)
                }
            }
        } else {
            // Every optType other than 0, including the default -1, uses the user's useBeginTime
            // and useEndTime pair with the same future-start rule.
            val startTime =
                couponInfo.useBeginTime ?: 0
            val notUsableYet = startTime > System.currentTimeMillis()
            if (notUsableYet) {
                timeText.text =  DateTimeUtils.formatDateTime(startTime,context)+ " "+ResourceUtils.getString(context,R.string.str_can_use)
            } else {
                timeText.text = DateTimeUtils.formatDateTime(couponInfo.useEndTime ?: 0,context)+ " "+ResourceUtils.getString(context,R.string.str_has_expired)
            }
        }

        // Only status -1 or 0 counts as usable; any other value hides the use button and lays a
        // color_73ffff overlay over the coupon.
        if (couponInfo.userCouponStatus != -1 && couponInfo.userCouponStatus != 0) {
            useText.isEnabled = false
            useText.visibility = View.GONE
            clCoupon.foreground =
                ColorDrawable(ContextCompat.getColor(context, R.color.color_73ffff))

        } else {
            useText.isEnabled = true
            useText.visibility = View.VISIBLE
            clCoupon.foreground = null
        }
        // This block runs after the status block, so for optType 0 and 1 its visibility and
        // overlay settings replace the ones set above.
        when (optType) {
            0 -> {
                useText.visibility = View.VISIBLE
                useText.text = ResourceUtils.getString(context,R.string.str_get)
                useText.background = DrawableFactory.createBackground(context)
                selectedState.visibility = View.GONE
                bllUnSelected.visibility = View.GONE
                // Only canReceiveStatus 1 keeps the receive button; any other value, including
                // null, marks the coupon as received and greys it out.
                if (couponInfo.canReceiveStatus != 1) {
                    useText.visibility = View.GONE
                    itemRightLayout.setBackgroundResource(R.drawable.icon_coupon_state_received)
                    clCoupon.foreground =
                        ColorDrawable(ContextCompat.getColor(context, R.color.color_73ffff))
                } else {
                    itemRightLayout.setBackgroundResource(R.drawable.icon_coupon_state_use)
                    clCoupon.foreground = null
                }
            }

            1 -> {
                useText.visibility = View.GONE
                selectedState.visibility = View.VISIBLE
                itemRightLayout.setBackgroundResource(R.drawable.icon_coupon_state_use)
                val layoutParams = itemRightLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = rightW.toInt()
                itemRightLayout.layoutParams = layoutParams
                // A null receive id can never match, so such rows get the unselected icon on both
                // image views.
                if (couponInfo.couponUserReceiveId != null) {
                    if (selectedCouponId == couponInfo.couponUserReceiveId) {
                        selectedState2.setImageResource(R.drawable.icon_type_selected)
                        selectedState.setImageResource(R.drawable.icon_type_selected)
                    } else {
                        selectedState2.setImageResource(R.drawable.icon_unselected)
                        selectedState.setImageResource(R.drawable.icon_unselected)
                    }
                } else {
                    selectedState2.setImageResource(R.drawable.icon_unselected)
                    selectedState.setImageResource(R.drawable.icon_unselected)
                }
                // The last row shows the "unselected" option instead of a coupon
                if (data.size - 1 == holder.bindingAdapterPosition) {
                    clCoupon.visibility = View.GONE
                    bllUnSelected.visibility = View.VISIBLE
                } else {
                    clCoupon.visibility = View.VISIBLE
                    bllUnSelected.visibility = View.GONE
                }
            }
        }
    }
}
