/*
 * Centred dialog that closes itself about one second after each start. onStart creates a fresh
 * Timer whose task switches to the UI thread before dismissing. onStop cancels that timer, so a
 * pending dismissal is dropped once the dialog stops.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.databinding.DialogGetCouponSuccessBinding
import java.util.Timer
import java.util.TimerTask

class GetCouponSuccessDialog : QuameDexAppDialogFragment<DialogGetCouponSuccessBinding>() {

    private var timer: Timer? = null

    override fun setupViews() {
        setGravity(Gravity.CENTER)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogGetCouponSuccessBinding =
        DialogGetCouponSuccessBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // A tap outside the dialog does not close it.
        dialog?.setCanceledOnTouchOutside(false)
        // Cancels any timer left over from an earlier start, so only one dismissal is ever
        // pending.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // Skips dismissal when the fragment is detached or its state is already saved,
                    // because dismiss would throw in that state.
                    if (isAdded && !isStateSaved) dismiss()
                }
            }
        }, 1000)
    }

    override fun onStop() {
        timer?.cancel()
        timer = null
        super.onStop()
    }

    override fun initData() {
    }
}
