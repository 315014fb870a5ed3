/*
 * Binds shop income records. Each row shows a title made of the shop-detail label and the order
 * id, the income amount with a leading plus sign, and a creation time whose layout depends on the
 * app's region.
 */
package com.quamedex.moduleuser.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.ShopIncomeRecord
import adaptermodule.AdapterModuleProvider
import java.sql.Timestamp
import java.text.SimpleDateFormat

/**
 * @description : 店铺-收益记录
 */
class ShopIncomeRecordsAdapter :
    BaseQuickAdapter<ShopIncomeRecord, BaseViewHolder>(R.layout.user_deposit_record_item),
    AdapterModuleProvider {
    override fun convert(holder: BaseViewHolder, item: ShopIncomeRecord) {
        holder.getView<TextView>(R.id.tv_banck_account_name).text =
            context.getText(R.string.str_shop_detail).toString() + " " + item.orderId
        holder.getView<TextView>(R.id.tv_deposit_num).text =
            TextUtils.concat("+", AmountSpanFormatter.formatAmount(item.incomeMoney, 16, R.color.color_ff8230, 16).create())
        // Thailand and Indonesia builds show the date before the time; all others show the time
        // first, then the date and a trailing space.
        val isThailandApp = InputValidator.isThailandApp(context)
        val isIndonesiaApp = InputValidator.isIndonesiaApp(context)
        if (isThailandApp || isIndonesiaApp) {
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
            // createTime is passed to Timestamp as milliseconds and formatted in the device's
            // default time zone.
            holder.getView<TextView>(R.id.tv_deposit_time).text = simpleDateFormat.format(Timestamp(item.createTime))
        } else {
            val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy ")
            holder.getView<TextView>(R.id.tv_deposit_time).text = simpleDateFormat.format(Timestamp(item.createTime))
        }

    }
}
