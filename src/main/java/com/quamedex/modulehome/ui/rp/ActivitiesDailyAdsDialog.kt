/*
 * Shows a one-off ad dialog from the ad stored in DailyAdsHolder and closes at once when there is
 * nothing to show. initData prefers a bitmap over a Lottie composition. Either tap clears the
 * shared holder, then dismisses and runs its optional action.
 */
package com.quamedex.modulehome.ui.rp

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.R
import com.quamedex.modulehome.databinding.DialogActiviteDailyAdBinding

class ActivitiesDailyAdsDialog : QuameDexAppDialogFragment<DialogActiviteDailyAdBinding>() {

    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    override fun setupViews() {
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActiviteDailyAdBinding {
        return DialogActiviteDailyAdBinding.inflate(inflater, container, false)
    }

    companion object {
    }

    override fun onStart() {
        super.onStart()
        // Touches outside the dialog no longer cancel it, which leaves the image and the close
        // button as the tap targets.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        if (arguments == null) {
            dismiss()
            return
        }
        val ads = DailyAdsHolder.ads ?: run {
            dismiss()
            return
        }
        // A bitmap wins when both are set; with neither, the dialog dismisses because there is
        // nothing to display.
        if (ads.adsResource != null) {
            viewBinding.lottieView.setImageBitmap(ads.adsResource)
        } else if (ads.adsLottieResource != null) {
            viewBinding.lottieView.setComposition(ads.adsLottieResource)
            viewBinding.lottieView.playAnimation()
        } else {
            dismiss()
            return
        }


        // 设置点击事件
        viewBinding.lottieView.setOnClickListener {
            // Clearing the holder first means a later initData finds no ad and dismisses at once.
            DailyAdsHolder.ads = null
            dismiss()
            primaryAction?.invoke()
        }
        viewBinding.ivClose.setOnClickListener {
            DailyAdsHolder.ads = null
            dismiss()
            secondaryAction?.invoke()
        }

    }
}
