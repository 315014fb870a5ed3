/*
 * Bottom dialog that shows a game account and password, lets each be copied to the clipboard, and
 * launches the game after an ad step. A launch tap logs analytics, runs AdsHelper.runAfterAds
 * while toggling loadingState, then asks OrderSuccessVM for the package of gameId. The game starts
 * only when gamePackageData later emits, after which the dialog closes. The observer is registered
 * in initData before the launch listener, so it is in place before any request, and the view model
 * lives in this dialog's own ViewModelStore.
 */
package com.quamedex.moduleorder.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import draratia.getColor
import draratia.getScreenHeight
import draratia.getString
import draratia.lazyFragmentString
import draratia.setDebouncedClickListener
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardUtils
import com.quamedex.libcommon.utils.GameLauncher
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogClearTextPasswordTutorialBinding
import com.quamedex.moduleorder.ui.OrderSuccessVM
import drawables.DrawableFactory
import app.ads.AdsHelper

class ClearTextPasswordTutorialDialog : QuameDexAppDialogFragment<DialogClearTextPasswordTutorialBinding>() {

    private val account by lazyFragmentString("account")
    private val password by lazyFragmentString("password")
    private val gameId by lazyFragmentString("gameId")
    private val gameName by lazyFragmentString("gameName")

    /**
     * Created on first use with the dialog's own store and NewInstanceFactory, so it lasts only as
     * long as this dialog and needs a no-argument constructor.
     */
    private val viewModel: OrderSuccessVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(OrderSuccessVM::class.java)
            .also { it.bindToDialog(this@ClearTextPasswordTutorialDialog) }
    }

    /**
     * Runs after a successful copy of either field; gives the launch button white text and a
     * background built by DrawableFactory.
     */
    private fun setLaunchButtonEnabled(isEnabled: Boolean) {
        viewBinding.launchButton.isEnabled = true
        viewBinding.launchButton.setTextColor(
            getColor(
                dialogContext,
                R.color.color_df_white
            )
        )
        viewBinding.launchButton.background = DrawableFactory.create(
            context = dialogContext
        )
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogClearTextPasswordTutorialBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // Filled in onStart, so the texts are reapplied each time the dialog starts.
        viewBinding.accountText.text = account
        viewBinding.passwordText.text = password
    }

    override fun initData() {

        viewBinding.container.updateLayoutParams<FrameLayout.LayoutParams> {
            // Sets the sheet to four fifths of the screen height: a 2400 px screen gives 9600 / 5
            // = 1920 px, and integer division drops any remainder.
            height = getScreenHeight() * 4 / 5
        }

        viewBinding.closeButton.setDebouncedClickListener {
            dismiss()
        }

        viewBinding.copyAccountButton.setOnClickListener {
            // The toast and the button update happen only when the copy reports success.
            if (ClipboardUtils.copyToClipboard(
                    context = dialogContext,
                    text = account
                )
            ) {
                showToastIfNotEmpty(getString(dialogContext, R.string.str_copy_success))
                setLaunchButtonEnabled(true)
            }
        }

        viewBinding.copyPasswordButton.setOnClickListener {
            if (ClipboardUtils.copyToClipboard(
                    context = dialogContext,
                    text = password
                )
            ) {
                showToastIfNotEmpty(getString(dialogContext, R.string.str_copy_success))
                setLaunchButtonEnabled(true)
            }
        }

        viewModel.gamePackageData().observe(this) { gameInfo ->
            GameLauncher.launchGame(dialogContext,gameInfo.gamePackage, events = mapOf("game_name" to gameName))
            dismiss()
        }

        viewBinding.launchButton.setDebouncedClickListener {
            JJEventAnalytics.EventLabel.EL_CLICK_LAUNCH_GAME.clickAnalytics(JJEventAnalytics.EventCategory.EC_CLEAT_PASSWORD_TUTORIAL,
                mapOf(
                    "gid" to gameId
                )
            )
            // Without a host activity the ads step and the package request are skipped, so only
            // the analytics event is sent.
            activity?.let { host ->
                AdsHelper.runAfterAds(
                    currentActivity = host,
                    loadAdsBefore = { loadingState.postValue(true) },
                    loadAdsBack = { loadingState.postValue(false) },
                    callbackNext = { viewModel.requestGamePackage(gameId) },
                )
            }
        }
    }
}
