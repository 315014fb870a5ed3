package com.quamedex.modulepay.ui.dialog

import androidx.fragment.app.Fragment
import com.quamedex.entity.RechargeMethodItem

/**
 * 读取 Fragment arguments 中的 Parcelable 参数，供 lazy 延迟取值使用。
 *
 * @param key arguments 中的 Parcelable key
 */
class PayWayInfoProvider(
    private val fragment: Fragment,
    private val key: String
) : () -> RechargeMethodItem? {
    /**
     * Returns null when the fragment has no arguments or the key holds no Parcelable.
     */
    override fun invoke(): RechargeMethodItem? = fragment.arguments?.getParcelable(key)
}
