/*
 * Binds each published game account row: it fills text, the icon and the price from a Result, then
 * uses accountSeatStatus to decide which action buttons show, how they look and what they do.
 * Status labels are looked up once into statusTextMap when the adapter is built. Delete and
 * change-password clicks go through the shared UserModuleDialogManager, which calls back into the
 * removeListener and passwordListener that the hosting screen registers with the two setters. Edit
 * clicks open PublishAccountActivity2 directly. Because holders are recycled, convert sets
 * visibility, listeners, margins and styles in every branch it handles instead of relying on
 * earlier state.
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.manager.UserModuleDialogManager
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.vo.Result
import com.noober.background.drawable.DrawableCreator

import adaptermodule.AdapterModuleProvider

import draratia.ResourceUtils

import app.login.LoginIconMapper

/**
 * 账号列表适配器（我发布的账号）
 *
 * 展示账号基本信息（游戏信息、游戏编号、出租次数、出租价格）；
 * 根据账号状态显示操作按钮：
 *   - 待出租：删除游戏 + 修改密码 + 编辑游戏
 *   - 出租中/投诉中：三个按钮均禁用
 *   - 审核不通过/审核中/已删除：仅编辑游戏
 * 审核不通过/已删除时展示审核备注
 */
class AccountListAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.user_item_publish_account_info),
    AdapterModuleProvider {

    /* ---------- 状态文案映射 ---------- */

    /** 状态码 -> 显示文案的映射表 */
    private val statusTextMap = mutableMapOf<Int, String>()

    /* ---------- 回调 ---------- */

    /** 删除游戏回调：携带被删除的 [Result] 数据 */
    private var removeListener: ((Result) -> Unit)? = null

    /** 修改密码回调：携带新密码和对应的 [Result] 数据 */
    private var passwordListener: ((pwd: String, itemBean: Result) -> Unit)? = null

    /**
     * 设置删除游戏监听器
     */
    fun setRemoveListener(removeListener: ((Result) -> Unit)?) {
        // The listener is read only when the dialog reports a removal, so it can be set or
        // replaced after rows are bound. If it is null, a confirmed removal does nothing here.
        this.removeListener = removeListener
    }

    /**
     * 设置密码修改监听器
     *
     * @param passwordListener 回调（新密码，关联的 [Result]）
     */
    fun setPasswordListener(passwordListener: ((String, Result) -> Unit)?) {
        // The listener is read at submit time inside onModifyPwdClick, so one set after binding
        // still receives the new password. If it is null, the password is dropped.
        this.passwordListener = passwordListener
    }

    /* ---------- 初始化 ---------- */

    init {
        // 初始化状态文案映射表
        statusTextMap[-3] = DFContextHolder.currentContext.getString(R.string.check_not_pass)
        // Labels come from DFContextHolder.currentContext at construction, so they stay in the
        // language active at that moment. Statuses -1 and 3 share the deleted label. Any status
        // not listed here maps to null, which leaves rentStatus empty.
        statusTextMap[-2] = DFContextHolder.currentContext.getString(R.string.waiting_check)
        statusTextMap[-1] = DFContextHolder.currentContext.getString(R.string.have_deleted)
        statusTextMap[0] = DFContextHolder.currentContext.getString(R.string.wait_to_rent)
        statusTextMap[1] = DFContextHolder.currentContext.getString(R.string.renting)
        statusTextMap[2] = DFContextHolder.currentContext.getString(R.string.complaining)
        statusTextMap[3] = DFContextHolder.currentContext.getString(R.string.have_deleted)
    }

    /* ---------- 适配器数据绑定 ---------- */

    override fun convert(holder: BaseViewHolder, item: Result) {
        // 游戏编号
        holder.getView<TextView>(R.id.goodsNum).text = String.format(
            "%s: %d",
            context.resources.getString(R.string.goods_number), item.accountSeatId.toInt()
        )

        // 游戏状态
        holder.getView<TextView>(R.id.rentStatus).text = statusTextMap[item.accountSeatStatus]

        // 审核备注（审核不通过/已删除时展示）
        val llAuditDescription = holder.getView<LinearLayout>(R.id.llAuditDescription)
        val tvAuditDescription = holder.getView<TextView>(R.id.tvAuditDescription)
        // The note shows only when accountHandleLogMemo is non-null and the status is -3, -1 or 3.
        // Every other path sets the container to GONE, so a recycled row never keeps the note of a
        // previous item.
        if (item.accountHandleLogMemo != null) {
            when (item.accountSeatStatus) {
                -3 -> {  // 审核不通过
                    llAuditDescription.visibility = View.VISIBLE
                    tvAuditDescription.text = item.accountHandleLogMemo
                }

                -1 -> {  // 已删除
                    llAuditDescription.visibility = View.VISIBLE
                    tvAuditDescription.text = item.accountHandleLogMemo
                }

                3 -> {   // 已删除
                    llAuditDescription.visibility = View.VISIBLE
                    tvAuditDescription.text = item.accountHandleLogMemo
                }

                else -> {
                    llAuditDescription.visibility = View.GONE
                }
            }
        } else {
            llAuditDescription.visibility = View.GONE
        }

        // 游戏描述标题

        val gameDesc = holder.getView<TextView>(R.id.gameDesc)
        val accountTitle = item.accountTitle
        // A null title is replaced with an empty string so the recycled TextView does not keep the
        // title of the previous row.
        if (accountTitle != null) {
            gameDesc.text = accountTitle
        } else {
            gameDesc.text = ""
        }
        // 游戏图标
        val options = RequestOptions.bitmapTransform(RoundedCorners(ResourceUtils.dpToPx(context, 8f)))
        // Corners are rounded by 8 dp converted to pixels for this context, and the logo URL is
        // normalized before loading.
        val view = holder.getView<ImageView>(R.id.gameIcon)
        ImageLoader.loadRounded(view, CommonUtils.normalizeUrl(item.logoUrl), options)
        // 游戏名称
        holder.getView<TextView>(R.id.gameName).text = item.gameName
        // 登录类型
        holder.getView<TextView>(R.id.loginType).text = item.firstGameZoneName
        // 登录类型图标
        val loginIcon = LoginIconMapper.instance.getLoginIcon(item.firstGameZoneName)
        // When the zone name has no mapped icon, the drawable is cleared, so a reused ImageView
        // never shows the icon of another row.
        loginIcon?.let { holder.getView<ImageView>(R.id.loginIcon).setImageResource(it) }
            ?: holder.getView<ImageView>(R.id.loginIcon).setImageDrawable(null)

        // 游戏被租次数
        holder.getView<TextView>(R.id.rentCount).text = String.format(
            "%s: %d",
            context.resources.getString(R.string.rent_count), item.rentNum
        )
        // 租赁价格（每小时费用）
        holder.getView<TextView>(R.id.rentPrice).text = AmountSpanFormatter.INSTANCE.createSpanUtils(item.rentMoney, -1, -1, 12, true, false)
            .append(ResourceUtils.getString(context, R.string.per_hour)).create()

        // 获取各操作按钮控件引用
        val deleteGameView = holder.getView<ConstraintLayout>(R.id.removeGame)
        val deleteGameNameView = holder.getView<TextView>(R.id.tvRemoveGame)
        val modifyPwdView = holder.getView<ConstraintLayout>(R.id.modifyPwd)
        val modifyPwdNameView = holder.getView<TextView>(R.id.tvModifyPwd)
        val editGameView = holder.getView<ConstraintLayout>(R.id.editGame)
        val editGameKeyView = holder.getView<TextView>(R.id.tvEditGame)

        when (item.accountSeatStatus) {
            -3, -2, -1, 3 -> {
                // -3: 审核不通过, -2: 审核中, -1/3: 已删除
                deleteGameView.visibility = View.GONE
                modifyPwdView.visibility = View.GONE
                styleStrokeButton(editGameView, editGameKeyView)
                // With delete and change-password hidden, the edit button stands alone, so its end
                // margin is reset to 0. The other branches restore the dp9 margin because the
                // changed layout params stay with the recycled view.
                editGameView.visibility = View.VISIBLE
                (editGameView.layoutParams as ConstraintLayout.LayoutParams).marginEnd = 0
                // 点击编辑游戏
                editGameView.setOnClickListener { openPublishAccountActivity(item) }
            }

            0 -> {
                // 待出租：显示全部操作按钮
                deleteGameView.visibility = View.VISIBLE
                modifyPwdView.visibility = View.VISIBLE
                // Example: a row bound as status -3 and later reused for status 0 has its hidden
                // buttons made visible again here and its edit margin put back to dp9.
                editGameView.visibility = View.VISIBLE
                (editGameView.layoutParams as ConstraintLayout.LayoutParams).marginEnd =
                    ResourceUtils.dimenToPx(context, R.dimen.dp9).toInt()
                styleStrokeButton(deleteGameView, deleteGameNameView)
                // Change password gets the filled style, while delete and edit get the stroked
                // one.
                styleEnabledButton(modifyPwdView, modifyPwdNameView)
                styleStrokeButton(editGameView, editGameKeyView)
                // 点击删除游戏：弹出删除对话框
                deleteGameView.setOnClickListener { onRemoveGameClick(item) }
                // 点击编辑游戏
                editGameView.setOnClickListener { openPublishAccountActivity(item) }
                // 点击修改密码：弹出修改密码对话框
                modifyPwdView.setOnClickListener { onModifyPwdClick(item) }
            }

            1, 2 -> {
                // 1: 出租中, 2: 投诉中：操作按钮全部禁用
                deleteGameView.visibility = View.VISIBLE
                modifyPwdView.visibility = View.VISIBLE
                editGameView.visibility = View.VISIBLE
                (editGameView.layoutParams as ConstraintLayout.LayoutParams).marginEnd =
                    ResourceUtils.dimenToPx(context, R.dimen.dp9).toInt()
                // 清除点击监听
                deleteGameView.setOnClickListener(null)
                // Without clearing the listeners, a view reused from a status-0 row would still
                // open the delete, edit and password actions while looking disabled.
                editGameView.setOnClickListener(null)
                modifyPwdView.setOnClickListener(null)
                // 设置不可用样式
                styleUnableButton(deleteGameView, deleteGameNameView)
                styleUnableButton(modifyPwdView, modifyPwdNameView)
                styleUnableButton(editGameView, editGameKeyView)
            }
        }
    }

    /* ---------- 按钮样式 ---------- */

    /**
     * 设置按钮为不可用样式
     */
    private fun styleUnableButton(layout: ConstraintLayout, textView: TextView) {
        // Each style helper replaces the whole background with a new drawable built from one
        // resource as its unfocused state and also sets the label colour, so calling any helper
        // fully overrides the previous look.
        layout.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.user_account_list_btn_unable))
            .build()
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_a1a0ab))
    }

    /**
     * 设置按钮为可用样式
     */
    private fun styleEnabledButton(layout: ConstraintLayout, textView: TextView) {
        layout.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.user_account_list_btn_enable))
            .build()
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
    }

    /**
     * 设置描边按钮样式
     */
    private fun styleStrokeButton(layout: ConstraintLayout, textView: TextView) {
        layout.background = DrawableCreator.Builder()
            .setUnFocusedDrawable(ContextCompat.getDrawable(context, R.drawable.user_account_list_btn_enable_stroke))
            .build()
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_f6194f))
    }

    /* ---------- 辅助方法 ---------- */

    /**
     * 打开发布账号页面（编辑模式）
     */
    private fun openPublishAccountActivity(result: Result) {
        // The edit screen receives the seat id converted to Int, together with three fixed leading
        // arguments passed unchanged.
        PublishAccountActivity2.start(0, 1, 2, accountSeatId = result.accountSeatId.toInt())
    }

    /**
     * 弹出修改密码对话框
     */
    private fun onModifyPwdClick(item: Result) {
        UserModuleDialogManager.instance.run {
            // The dialog manager is a shared instance, so the submit callback is registered again
            // right before each show. This way the callback in place when this dialog opens
            // forwards the password and item to this adapter's passwordListener.
            setOnPasswordSubmitListener { pwd, itemBean -> passwordListener?.invoke(pwd, itemBean) }
            showModifyPwdDialog(context, item)
        }
    }

    /**
     * 弹出删除游戏对话框
     */
    private fun onRemoveGameClick(item: Result) {
        UserModuleDialogManager.instance.run {
            // This follows the same pattern as onModifyPwdClick: the removal callback is set on
            // the shared manager just before the dialog opens, and it forwards the removed item to
            // removeListener.
            setOnRemoveListener { removeListener?.invoke(it) }
            showRemoveDialog(context, item)
        }
    }

}
