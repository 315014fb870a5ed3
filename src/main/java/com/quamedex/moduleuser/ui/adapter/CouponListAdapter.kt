/*
 * Extends the shared coupon row binding. After the base convert runs, it sets the use button
 * label, then enables or greys that button for statuses -1 and 0 by comparing the current time
 * with useBeginTime. Finally it picks the right-side state background from userCouponStatus.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.CouponBean
import com.quamedex.moduleuser.R

import adaptermodule.AdapterModuleProvider

import draratia.ResourceUtils

import drawables.DrawableFactory

/**
 * 我的优惠券列表适配器
 *
 * 继承自 [CouponsAdapter]，复用优惠券卡片通用布局和样式，
 * 差异点：
 * - 「使用」按钮：根据优惠券生效时间动态启用/禁用，文案始终显示「使用」
 * - 右侧状态标签：根据 [CouponBean.userCouponStatus] 显示对应的状态背景
 *   （未使用/已使用/已过期）
 */
class CouponListAdapter : CouponsAdapter (), AdapterModuleProvider {

    /**
     * 绑定单条优惠券数据到 ViewHolder
     *
     * 在基类 [CouponsAdapter] 的通用绑定基础上，额外处理：
     * 1. 固定「使用」按钮文案
     * 2. 基于使用开始时间判断按钮是否可用
     * 3. 基于优惠券状态更换右侧状态标签样式
     */
    override fun convert(holder: BaseViewHolder, couponInfo: CouponBean) {
        // 先执行父类通用绑定
        super.convert(holder, couponInfo)

        // 获取右侧布局和「使用」按钮
        val rightLayout = holder.getView<LinearLayout>(R.id.ll_right)
        val tv_use = holder.getView<TextView>(R.id.tv_use)

        // 统一使用「使用」文案，具体可用性由下方逻辑判定
        tv_use.text = ResourceUtils.getString(context, R.string.str_use)

        // 当优惠券状态为 -1 或 0 时，根据使用开始时间判断按钮是否可点
        // 若当前时间早于使用开始时间，按钮置灰；否则可用
        if (couponInfo.userCouponStatus == -1
            || couponInfo.userCouponStatus == 0
        ) {
            // A missing begin time counts as 0, so the button is enabled. Example: with
            // useBeginTime one hour after System.currentTimeMillis(), the button is disabled and
            // greyed, and once that time passes, the next bind enables it. Statuses other than -1
            // and 0 skip this block and leave the button's enabled state and background as they
            // were.
            val beginTime = couponInfo.useBeginTime ?: 0L
            if (System.currentTimeMillis() < beginTime) {
                // 使用时间未到，按钮置灰不可点击
                tv_use.isEnabled = false
                tv_use.background = DrawableFactory.getDisabledDrawable(context)
            } else {
                // 使用时间已到，按钮可点击
                tv_use.isEnabled = true
                tv_use.background = DrawableFactory.getEnabledDrawable(context)
            }
        }

        // 根据优惠券状态切换右侧布局的背景图
        when (couponInfo.userCouponStatus) {
            // Status -1 has no branch of its own and falls through to the else background, the
            // same one as status 0.
            0 -> {
                // 显示「使用」状态背景
                rightLayout.setBackgroundResource(R.drawable.icon_coupon_state_use)
            }
            1 -> {
                // 已使用：显示「已用」状态背景
                rightLayout.setBackgroundResource(R.drawable.icon_coupon_state_has_use)
            }
            2 -> {
                // 已过期：显示「已过期」状态背景
                rightLayout.setBackgroundResource(R.drawable.icon_coupon_state_expired)
            }
            else -> {
                // 兜底：显示「使用」状态背景
                rightLayout.setBackgroundResource(R.drawable.icon_coupon_state_use)
            }
        }
    }

}
