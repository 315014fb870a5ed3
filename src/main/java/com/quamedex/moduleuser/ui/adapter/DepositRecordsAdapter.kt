/*
 * Binds withdrawal record rows with a destination account label, the amount, the creation time and
 * a status text. The account label and date pattern depend on which regional build InputValidator
 * reports for the context. The status text is looked up by auditStatus in a map that init fills
 * once. Statuses 2 and 4 are coloured color_f6194f through a span over the whole text, and the
 * others are shown plain.
 */
package com.quamedex.moduleuser.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.DepositRecordsResult
import adaptermodule.AdapterModuleProvider
import java.sql.Timestamp
import java.text.SimpleDateFormat

class DepositRecordsAdapter :
    BaseQuickAdapter<DepositRecordsResult, BaseViewHolder>(R.layout.user_deposit_record_item),
    AdapterModuleProvider {
    /**
     * Keys 0 to 6 are audit status codes; convert reads this map by item.auditStatus and never
     * changes it.
     */
    private val statusTexts: MutableMap<Int, String> = mutableMapOf()

    /**
     * The strings are resolved once from DFContextHolder.currentContext when the adapter is built,
     * so they keep that context's language.
     */
    init {
        //提现
        statusTexts[0] = DFContextHolder.currentContext.getString(R.string.str_deposit_status_query)
        statusTexts[1] =
            DFContextHolder.currentContext.getString(R.string.str_deposit_status_pending)
        statusTexts[2] =
            DFContextHolder.currentContext.getString(R.string.str_deposit_status_query_failed)
        statusTexts[3] = DFContextHolder.currentContext.getString(R.string.str_deposit_status_paid)
        statusTexts[4] =
            DFContextHolder.currentContext.getString(R.string.str_deposit_status_pay_failed)
        statusTexts[5] = DFContextHolder.currentContext.getString(R.string.str_deposit_status_paying)
        statusTexts[6] =
            DFContextHolder.currentContext.getString(R.string.str_deposit_status_cancel_payment)
    }

    override fun convert(holder: BaseViewHolder, item: DepositRecordsResult) {
        // Cleared first so a recycled holder shows no leftover label when a regional branch skips
        // an empty danaId.
        holder.setText(R.id.tv_banck_account_name, "")
        if (InputValidator.isIndonesiaApp(context)) {
            // Only the last four characters of the id are shown, e.g. an id ending in "1234" gives
            // "(1234)".
            if (item.danaId.isNotEmpty()) {
                holder.setText(
                    R.id.tv_banck_account_name,
                    "Penarikan Saldo - ke DANA(${
                        item.danaId.substring(
                            item.danaId.length - 4,
                            item.danaId.length
                        )
                    })"
                )
            }
        } else if (InputValidator.isThailandApp(context)) {
            if (item.danaId.isNotEmpty()) {
                holder.setText(
                    R.id.tv_banck_account_name,
                    "\u0E01\u0E32\u0E23\u0E16\u0E2D\u0E19\u0E40\u0E07\u0E34\u0E19 - \u0E44\u0E1B\u0E17\u0E35\u0E48TrueMoney(${
                        item.danaId.substring(
                            item.danaId.length - 4,
                            item.danaId.length
                        )
                    })"
                )
            }
        } else if (InputValidator.isPhilippinesApp(context)) {
            if (item.danaId.isNotEmpty()) {
                holder.setText(
                    R.id.tv_banck_account_name,
                    "Withdraw balance - Gcash(${
                        item.danaId.substring(
                            item.danaId.length - 4,
                            item.danaId.length
                        )
                    })"
                )
            }
        } else {

            // Builds outside the three regional checks show the bank abbreviation followed by the
            // account number in parentheses, with no empty check.
            holder.setText(
                R.id.tv_banck_account_name,
                item.bankAbbreviation + "(" + item.userBankNumber + ")"
            )
        }
        // withdrawMoney is converted to Double before it goes to AmountSpanFormatter, and create()
        // builds the text set on the view.
        holder.getView<TextView>(R.id.tv_deposit_num).text = AmountSpanFormatter.formatAmount(item.withdrawMoney.toDouble(), 16, R.color.sp_color_333333, 16).create()
        // The three regional builds use a day-first pattern with slashes; all others put the time
        // first and the date after it with dashes and a trailing space.
        val createTimeText = if (InputValidator.isThailandApp(context)
            || InputValidator.isIndonesiaApp(context)
            || InputValidator.isPhilippinesApp(context)
        ) {
            // createTime is parsed as epoch milliseconds and formatted with the device's default
            // time zone and locale, because the pattern is given no locale.
            SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(
                Timestamp(
                    item.createTime.toLong(),
                )
            )
        } else {
            SimpleDateFormat("HH:mm:ss dd-MM-yyyy ").format(
                Timestamp(
                    item.createTime.toLong(),
                )
            )
        }
        holder.getView<TextView>(R.id.tv_deposit_time).text = createTimeText
        // Only statuses 2 and 4 get the coloured span; the status view is made visible in both
        // branches.
        if (item.auditStatus == 2 || item.auditStatus == 4) {
            holder.getView<TextView>(R.id.tv_deposit_status).visibility = View.VISIBLE
            val statusText = SpannableString(statusTexts[item.auditStatus])
            // The span covers the whole text, from 0 to its length, and is applied only when the
            // status has an entry in the map.
            statusTexts[item.auditStatus]?.let {
                statusText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f6194f)),
                    0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            holder.getView<TextView>(R.id.tv_deposit_status).text = statusText
        } else {
            holder.getView<TextView>(R.id.tv_deposit_status).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_deposit_status).text =
                statusTexts[item.auditStatus]
        }
    }
}
