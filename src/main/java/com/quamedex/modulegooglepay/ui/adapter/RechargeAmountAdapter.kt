/*
 * Binds each GooglePayEntity to a recharge row by reading its title as a number and showing that
 * number as styled bold amount text.
 */
package com.quamedex.modulegooglepay.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GooglePayEntity
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.modulegooglepay.R

class RechargeAmountAdapter : BaseQuickAdapter<GooglePayEntity, BaseViewHolder>(R.layout.item_recharge_amount) {
    override fun convert(holder: BaseViewHolder, item: GooglePayEntity) {
        val amountTextView: RobotoBoldFontTextView = holder.getView(R.id.tv_recharge_amount)
        // A null or non-numeric title falls back to 0.0, so "9.99" shows 9.99 but "abc" shows 0.
        val price = item.title?.toDoubleOrNull() ?: 0.0
        amountTextView.text = AmountSpanFormatter.INSTANCE.createSpanUtils(price, -1, -1, 16, true, false).setFontSize(16, true).create()
    }
}
