/*
 * Shows a bottom-sheet countdown while game resources are copied, and closes it when the copy is
 * treated as done. Completion comes from one of three places: an event-bus message, a callback
 * from SandBoxHelper for 32-bit setups, or the timer running out all its rounds. Each path
 * dismisses the dialog, records a per-game cache flag and posts gameResourceCopySuccess with the
 * is32Bit argument. initData must assign mTimer before onDestroy runs, because onDestroy cancels
 * it.
 */
package com.garronia.box.dialog

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import draratia.dp2px
import draratia.lazyFragmentBoolean
import draratia.lazyFragmentString
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.manager.EventBusHelper
import com.garronia.box.GamePackages
import com.garronia.box.R
import com.garronia.box.SandBoxHelper
import com.garronia.box.databinding.DialogSandboxCopyGameResourceTimerBinding

class SandboxCopyResourceTimerDialogFragment :
    QuameDexAppDialogFragment<DialogSandboxCopyGameResourceTimerBinding>() {
    /**
     * Both values are read lazily from the arguments bundle that newInstance fills under the same
     * keys.
     */
    private val is32Bit: Boolean by lazyFragmentBoolean("is32Bit")

    private val gameId: String by lazyFragmentString("gameId")

    private lateinit var mTimer: CountDownTimer

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
        setHeight(dialogContext.dp2px(543f))
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DialogSandboxCopyGameResourceTimerBinding.inflate(inflater, container, false)

    override fun onDestroy() {
        super.onDestroy()
        mTimer.cancel()
    }

    /**
     * Only Mobile Legends and PUBG ids set a cache flag; other ids write nothing.
     */
    fun recordCopiedResource() {
        when {
            GamePackages.isMobileLegendsId(gameId) -> {
                appCache.put("isAllowHandleAndroidDataDir", true)//允许处理android目录
            }

            GamePackages.isPubgId(gameId) -> {
                appCache.put(
                    "isPubgCopiedResource", true
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Touching outside and pressing back both fail to close the dialog, so only the completion
        // paths can dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun initData() {
        // The handler is kept so the completion observer can drop tick updates that are still
        // queued.
        val mainHandler = Handler(Looper.myLooper()!!)
        EventBusHelper.observe("finishDialogAfterCopySuccess",
            Boolean::class.java,
            this@SandboxCopyResourceTimerDialogFragment,
            Observer<Boolean> {
                if (it) {
                    // Clearing pending posts stops a queued tick from writing to the binding after
                    // dismiss.
                    mainHandler.removeCallbacksAndMessages(null)
                    if (::mTimer.isInitialized) {
                        mTimer.cancel()
                    }
                    dismiss()
                    recordCopiedResource()
                    EventBusHelper.post("gameResourceCopySuccess", is32Bit)
                }
            })
        // Number of further 60-second rounds before the copy is treated as finished
        var count =
            when {
                // PUBG starts at 6, so rounds run for counts 6 down to 0: seven 60-second rounds,
                // about seven minutes. SDK R or lower gives three rounds.
                GamePackages.isPubgId(gameId) -> 6
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.R -> 2
                else -> 3
            }

        mTimer = object : CountDownTimer(60 * 1000L, 1 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                var time = millisUntilFinished / 1000
                // The first tick can report 60 seconds, which is shown as 59.
                if (time == 60L) time = 59
                mainHandler.post {
                    binding.tvRoundCount.text = count.toString()
                    // The seconds are split into two digits, so 47 becomes "4" and "7".
                    binding.tvSecondsTens.text = (time / 10).toString()
                    binding.tvSecondsUnits.text = (time % 10).toString()
                }
            }

            override fun onFinish() {
                // Restarting the same timer reuses the 60-second round, and each restart lowers
                // the round count shown on screen.
                if (count == 0) {
                    dismiss()
                    recordCopiedResource()
                    EventBusHelper.post(
                        "gameResourceCopySuccess", is32Bit
                    )
                } else {
                    count--
                    mTimer.start()
                }
            }
        }

        if (is32Bit) {
            // Setting count to 0 makes any later onFinish take the finishing branch.
            SandBoxHelper.waitForResourceCopy(dialogContext) {
                count = 0
                mTimer.cancel()
                dismiss()
                recordCopiedResource()
                EventBusHelper.post(
                    "gameResourceCopySuccess", is32Bit
                )
            }
        }

        // The first round starts only after the observer and the helper callback are registered.
        mTimer.start()
    }

    companion object Factory {
        fun newInstance(
            is32Bit: Boolean,
            gameId: String,
        ) = SandboxCopyResourceTimerDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is32Bit", is32Bit)
                putString("gameId", gameId)
            }
        }
    }
}
