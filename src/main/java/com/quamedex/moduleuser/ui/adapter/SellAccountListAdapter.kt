/*
 * Binds each Result to a user_item_publish_sell_account_info row and wires the row's action
 * buttons. accountSeatStatus drives most of the row: it picks the label from statusTexts, the
 * label color, whether the audit memo shows, and which of the remove, modify-password and edit
 * buttons are visible and what they do. Remove and modify-password clicks open dialogs through
 * UserModuleDialogManager, and their results are passed on to removeListener and
 * passwordSubmitListener, which the host sets. Edit clicks open PublishAccountActivity2 for the
 * row's seat id.
 */
package com.quamedex.moduleuser.ui.adapter

import adaptermodule.AdapterModuleProvider
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.manager.UserModuleDialogManager
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.vo.Result
import app.login.LoginIconMapper
import com.noober.background.drawable.DrawableCreator

class SellAccountListAdapter : BaseQuickAdapter<Result, BaseViewHolder>(
    R.layout.user_item_publish_sell_account_info
),
    AdapterModuleProvider {


    /**
     * Status labels keyed by accountSeatStatus, filled once in init from
     * DFContextHolder.currentContext. Status 3, which the audit memo and edit branches handle, has
     * no label here, so its text shows empty.
     */
    private val statusTexts: MutableMap<Int, String> = LinkedHashMap()
    /**
     * Set by the host and given the Result handed back by the remove dialog. While it is null, the
     * dialog's result is dropped.
     */
    var removeListener: ((Result) -> Unit)? = null
    /**
     * Set by the host and given the new password and the Result from the modify-password dialog.
     * While it is null, nothing is passed on.
     */
    var passwordSubmitListener: ((String, Result) -> Unit)? = null

    /**
     * Here and in navigateToPublishEditFromSale the clicked view is unused, and both open the same
     * publish screen.
     */
    private fun navigateToPublishEdit(result: Result, v: View) {
        openPublishActivity(result)
    }

    private fun onRemoveClick(result: Result, v: View) {
        val dialogManager = UserModuleDialogManager.instance
        // Registered on every click before the dialog is shown. The lambda reads
        // removeListener when it fires, not when it is registered.
        dialogManager.setOnRemoveListener {
            removeListener?.invoke(it)
        }
        dialogManager.showRemoveDialog(context, result)
    }

    private fun navigateToPublishEditFromSale(result: Result, v: View) {
        openPublishActivity(result)
    }

    /**
     * Like onRemoveClick, this registers the forwarding lambda before showing the dialog, so
     * passwordSubmitListener is read at the moment a password is submitted.
     */
    private fun onModifyPwdClick(result: Result, v: View) {
        val dialogManager = UserModuleDialogManager.instance
        dialogManager.setOnPasswordSubmitListener { pwd: String, itemBean: Result ->
            passwordSubmitListener?.invoke(pwd, itemBean)
        }
        dialogManager.showModifyPwdDialog(context, result)
    }

    /**
     * Gives a button container the user_account_list_btn_enable background through DrawableCreator
     * and sets white text. applyStrokeButtonStyle below does the same with the stroke drawable and
     * color_f6194f text.
     */
    private fun applyEnabledButtonStyle(
        layout: ConstraintLayout,
        view: TextView
    ) {
        layout.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.user_account_list_btn_enable
                )
            )
            .build()
        view.setTextColor(ContextCompat.getColor(context, R.color.color_df_white))

    }

    private fun applyStrokeButtonStyle(
        layout: ConstraintLayout,
        view: TextView
    ) {
        layout.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.user_account_list_btn_enable_stroke
                )
            )
            .build()
        view.setTextColor(ContextCompat.getColor(context, R.color.color_f6194f))

    }

    init {
        statusTexts[-3] = DFContextHolder.currentContext.getString(R.string.check_not_pass)
        statusTexts[-2] = DFContextHolder.currentContext.getString(R.string.waiting_check)
        statusTexts[-1] = DFContextHolder.currentContext.getString(R.string.have_deleted)
        statusTexts[-10] = DFContextHolder.currentContext.getString(R.string.str_waiting_to_sell)
        statusTexts[11] = DFContextHolder.currentContext.getString(R.string.str_sold)
        statusTexts[2] = DFContextHolder.currentContext.getString(R.string.complaining)
    }


    override fun convert(holder: BaseViewHolder, item: Result) {
        val goodsNum = holder.getView<TextView>(R.id.goodsNum)
        // %d needs an integer, so the seat id goes through toInt(); a seat id of 42 shows as the
        // goods_number label followed by ": 42".
        goodsNum.text = String.format(
            "%s: %d", context.resources.getString(R.string.goods_number),
            item.accountSeatId.toInt()
        )
        val rentStatus = holder.getView<TextView>(R.id.rentStatus)
        rentStatus.text = statusTexts[item.accountSeatStatus]
        // The TextView's original colors are saved in a view tag the first time this view is bound
        // and reused after that, so a recycled row that was highlighted can return to its original
        // color.
        val defaultStatusColors = (rentStatus.getTag(R.id.rentStatus) as? ColorStateList)
            ?: rentStatus.textColors.also { rentStatus.setTag(R.id.rentStatus, it) }
        // Statuses -10, 2, -1, -2 and -3 get the color_fe3f6d highlight. Other statuses get the
        // view's original color.
        if (item.accountSeatStatus == -10 || item.accountSeatStatus == 2
            || item.accountSeatStatus == -1 || item.accountSeatStatus == -2 || item.accountSeatStatus == -3
        ) {
            rentStatus.setTextColor(ContextCompat.getColor(context, R.color.color_fe3f6d))
        } else {
            rentStatus.setTextColor(defaultStatusColors)
        }
        val gameDesc = holder.getView<TextView>(R.id.gameDesc)
        // A null accountTitle clears the text.
        gameDesc.text = item.accountTitle
        val llAuditDescription = holder.getView<LinearLayout>(R.id.llAuditDescription)
        val tvAuditDescription = holder.getView<TextView>(R.id.tvAuditDescription)

        // The review memo row shows only for statuses -1, -3 and 3 with a non-empty
        // accountHandleLogMemo, and -2 and every other status hide it.
        if ((item.accountSeatStatus == -1 || item.accountSeatStatus == -3 || item.accountSeatStatus == 3)
            && !TextUtils.isEmpty(item.accountHandleLogMemo)
        ) {
            llAuditDescription.visibility = View.VISIBLE
            tvAuditDescription.text = item.accountHandleLogMemo
        } else {
            llAuditDescription.visibility = View.GONE
        }

        val gameIcon = holder.getView<ImageView>(R.id.gameIcon)
        // ic_list_empty stands in while the logo loads and if the load fails.
        gameIcon.loadImage(
            context,
            item.logoUrl,
            placeholder = R.drawable.ic_list_empty,
            error = R.drawable.ic_list_empty
        )
        val gameTitle = holder.getView<TextView>(R.id.gameName)
        gameTitle.text = item.gameName
        val loginType = holder.getView<TextView>(R.id.loginType)
        loginType.text = item.firstGameZoneName

        val loginIcon = holder.getView<ImageView>(R.id.loginIcon)

        LoginIconMapper.instance.getLoginIcon(item.firstGameZoneName)?.let {
            loginIcon.setImageResource(it)
        } ?: loginIcon.setImageDrawable(null)

        // Game name, login type and login icon show only for accountSeatType 10.
        // BaseViewHolder.setVisible hides them with INVISIBLE, so they keep their space.
        holder.setVisible(R.id.gameName, item.accountSeatType == 10)
        holder.setVisible(R.id.loginType, item.accountSeatType == 10)
        holder.setVisible(R.id.loginIcon, item.accountSeatType == 10)
        val rentCount = holder.getView<TextView>(R.id.rentCount)
        rentCount.text = String.format("%s: %d", context.resources.getString(R.string.rent_count),
            item.rentNum
        )

        val rentPrice = holder.getView<TextView>(R.id.rentPrice)
        // Uses the default amount span styling, with no text color passed.
        rentPrice.text = AmountSpanFormatter.INSTANCE.createSpanUtils(
            item.rentMoney, -1, -1, 12, true, false
        ).create()

        val removeGame = holder.getView<ConstraintLayout>(R.id.removeGame)
        val tvRemoveGame = holder.getView<TextView>(R.id.tvRemoveGame)
        val modifyPwd = holder.getView<ConstraintLayout>(R.id.modifyPwd)
        val tvModifyPwd = holder.getView<TextView>(R.id.tvModifyPwd)
        val editGame = holder.getView<View>(R.id.editGame)
        val tvEditGame = holder.getView<TextView>(R.id.tvEditGame)

        // Buttons by status: -10 shows remove and edit, 2 and 11 hide all three, and -3, -2, -1
        // and 3 show only edit.
        when (item.accountSeatStatus) {
            -10 -> {//待出售
                removeGame.visibility = View.VISIBLE
                modifyPwd.visibility = View.GONE
                editGame.visibility = View.VISIBLE
                // Remove gets the stroke style and modify-password gets the filled style.
                applyStrokeButtonStyle(
                    removeGame,
                    tvRemoveGame
                )
                applyEnabledButtonStyle(
                    modifyPwd,
                    tvModifyPwd
                )
                // Each bind sets new listeners that capture this row's item, replacing those left
                // from the view's previous item.
                removeGame.setOnClickListener { v: View -> onRemoveClick(item, v) }
                editGame.setOnClickListener { v: View ->
                    navigateToPublishEditFromSale(
                        item,
                        v
                    )
                }
                modifyPwd.setOnClickListener { v: View -> onModifyPwdClick(item, v) }
            }

            2 -> {
                modifyPwd.visibility = View.GONE
                removeGame.visibility = View.GONE
                editGame.visibility = View.GONE
            }

            -3, -2, -1, 3 -> {
                removeGame.visibility = View.GONE
                modifyPwd.visibility = View.GONE
                editGame.visibility = View.VISIBLE
                // Edit opens the publish screen for this seat id, the same as in the -10 branch.
                editGame.setOnClickListener { v: View ->
                    navigateToPublishEdit(
                        item,
                        v
                    )
                }
            }

            11 -> {//已出售
                modifyPwd.visibility = View.GONE
                removeGame.visibility = View.GONE
                editGame.visibility = View.GONE
            }
        }
    }

    /**
     * Starts PublishAccountActivity2 with the fixed arguments 1, 1, 2 and the row's accountSeatId
     * converted with toInt().
     */
    private fun openPublishActivity(result: Result) {
        PublishAccountActivity2.start(
            1,
            1,
            2,
            accountSeatId = result.accountSeatId.toInt()
        )
    }

}
