/*
 * Shows game login credentials passed in as fragment arguments and lets the user copy them, open a
 * download link, tap a login link in a customer-center line, and launch the game. A launch click
 * logs an analytics event and runs an ad through AdsHelper, toggling loadingState around it.
 * Afterwards it asks OrderSuccessVM for the game package, and the gamePackageData observer starts
 * the game through GameLauncher. The observer is registered in initData before any request can be
 * made.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ads.AdsHelper
import draratia.ResourceUtils
import draratia.lazyFragmentString
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardUtils
import com.quamedex.libcommon.utils.GameLauncher
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DomesticGamePaswrodTurotialBinding
import com.quamedex.moduleorder.ui.OrderSuccessVM
import drawables.DrawableFactory
import userservice.UserServiceProvider

class DomesticGamePasswordTutorialDialog : QuameDexAppDialogFragment<DomesticGamePaswrodTurotialBinding>() {

    /**
     * Each value is read from the fragment arguments under the quoted key on first access.
     */
    private val account by lazyFragmentString("account")
    private val password by lazyFragmentString("password")
    private val gameId by lazyFragmentString("gameId")
    private val gameName by lazyFragmentString("gameName")
    private val downloadUrl by lazyFragmentString("downloadUrl")


    /**
     * Whatever the argument, this enables the launch button and gives it the white text color and
     * the factory-built background; it runs after either credential is copied successfully.
     */
    private fun enableActionButton(enable: Boolean) {
        viewBinding.tvLaunchGame.isEnabled = true
        viewBinding.tvLaunchGame.setTextColor(ResourceUtils.getColor(mContext, R.color.color_df_white))
        viewBinding.tvLaunchGame.background = DrawableFactory.createButtonBackground(mContext)
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)//设置进入退出动画
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DomesticGamePaswrodTurotialBinding {
        return DomesticGamePaswrodTurotialBinding.inflate(inflater, container, false)
    }


    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(false)//点击外部不关闭
        }
        // The credentials are bound in onStart, so they are set again each time the dialog becomes
        // visible.
        viewBinding.tvAccount.text = account
        viewBinding.tvPassword.text = password
    }

    override fun initData() {
        // 设置高度
        viewBinding.layoutContent.layoutParams = viewBinding.layoutContent.layoutParams.apply {
            this as FrameLayout.LayoutParams
            height = ResourceUtils.screenHeight() * 4 / 5
        }
        viewBinding.ivClose.setDebouncedClickListener {
            dismiss()
        }
        viewBinding.tvDownload.setDebouncedClickListener {
            // A null or empty URL only shows a toast; otherwise the URL is opened with ACTION_VIEW
            // in a new task.
            if (TextUtils.isEmpty(downloadUrl)) {
               CommonUtils.showToastIfNotEmpty("download url is empty")
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(browserIntent)
            }
        }
        viewBinding.tvCopyAccount.setDebouncedClickListener {
            // The toast and the button update happen only when copyToClipboard reports success.
            if (ClipboardUtils.copyToClipboard(mContext, account)) {
                CommonUtils.showToastIfNotEmpty(ResourceUtils.getString(mContext, R.string.str_copy_success))
                enableActionButton(true)
            }
        }
        viewBinding.tvCopyPassword.setDebouncedClickListener {
            if (ClipboardUtils.copyToClipboard(mContext, password)) {
                CommonUtils.showToastIfNotEmpty(ResourceUtils.getString(mContext, R.string.str_copy_success))
                enableActionButton(true)
            }
        }
        viewModel.gamePackageData().observe(this) { data ->
            GameLauncher.launchGame(mContext, data.gamePackage, mapOf("game_name" to gameName))
        }
        viewBinding.tvLaunchGame.setDebouncedClickListener {
            clickAnalytics(eventLabel = JJEventAnalytics.EventLabel.EL_CLICK_LAUNCH_GAME, eventCategory = JJEventAnalytics.EventCategory.EC_CLEAT_PASSWORD_TUTORIAL, mapOf("gid" to gameId))
            // If the fragment is no longer attached to an activity, the click stops here, after
            // the analytics event has been logged.
            val act = activity ?: return@setDebouncedClickListener
            // loadingState is set true before the ad loads and false when it returns; the package
            // request runs only in callbackNext, after the ad flow.
            AdsHelper.runAfterAds(
                act,
                loadAdsBefore = { loadingState.postValue(true) },
                loadAdsBack = { loadingState.postValue(false) },
                callbackNext = { viewModel.requestGamePackage(gameId) }
            )
        }
        var customerCenterText = SpannableString(getText(R.string.chinese_game_customer_center))//创建 SpannableString 对象
        val loginSpan = LoginLinkSpan()
        // The link range depends on the text length: above 50 characters, characters 41 to 58 (end
        // index 59 exclusive) are used, otherwise characters 12 to 19. Both spans share a range,
        // so the colored text is exactly the clickable part.
        if (customerCenterText.toString().length > 50) {
            customerCenterText.setSpan(loginSpan, 41, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //跳转到登录界面
            customerCenterText.setSpan(ForegroundColorSpan(mContext.getColor(R.color.color_df_theme_primary)), 41, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置字体颜色
        } else {
            customerCenterText.setSpan(loginSpan, 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //跳转到登录界面
            customerCenterText.setSpan(ForegroundColorSpan(mContext.getColor(R.color.color_df_theme_primary)), 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置字体颜色
        }
        viewBinding.tvCustomerCenter.setText(customerCenterText, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is needed for taps to reach the ClickableSpan's onClick.
        viewBinding.tvCustomerCenter.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Scoped to this dialog's viewModelStore and bound to the dialog once, when the launch flow or
     * the observer registration first touches it.
     */
    private val viewModel: OrderSuccessVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(OrderSuccessVM::class.java).also {
            it.bindToDialog(this)
        }
    }

    class LoginLinkSpan(
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // If no user router service is available, the tap does nothing.
            val userRouter = UserServiceProvider.getUserRouterService()
            userRouter?.let { it.startLogin() }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the default ClickableSpan styling is kept, so the theme color comes from the
            // separate ForegroundColorSpan.
            super.updateDrawState(ds)
        }
    }
}
