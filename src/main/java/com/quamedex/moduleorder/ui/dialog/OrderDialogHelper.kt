package com.quamedex.moduleorder.ui.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.moduleorder.R

/**
 * 下单弹窗的提示：沙盒未就绪、设备装有外挂；以及关闭当前页面上的下单弹窗
 */
object OrderDialogHelper {

    /** 下单弹窗显示时用的 tag（OrderRouterServiceImpl） */
    private val ORDER_DIALOG_TAGS = listOf("place_order", "treasure_order")

    /**
     * 关闭当前页面上仍显示的租号与夺宝下单弹窗
     */
    fun dismissAll() {
        val fm = (DFContextHolder.currentActivity() as? FragmentActivity)?.supportFragmentManager ?: return
        ORDER_DIALOG_TAGS.forEach { (fm.findFragmentByTag(it) as? DialogFragment)?.dismissAllowingStateLoss() }
    }

    /**
     * 沙盒游戏下单前沙盒未就绪
     */
    fun showSandboxDialog(context: Context) =
        showTip(context, context.getString(R.string.str_sandbox_not_ready))

    /**
     * 安全检查发现外挂应用（拦截码 10）：提示卸载后再下单
     */
    fun showBanDialog(context: Context) = showTip(
        context,
        context.getString(R.string.sandbox_install_cheat_app) + "\n" + context.getString(R.string.sandbox_need_uninstall_hack_app)
    )

    private fun showTip(context: Context, message: String) {
        val activity = context as? FragmentActivity ?: DFContextHolder.currentActivity() as? FragmentActivity ?: return
        DialogBasicStyle.generate {
            setMessage(message)
            setPositiveButton(context.getString(R.string.str_ok))
        }.showIn(activity.supportFragmentManager)
    }
}
