/*
 * Plays the splash video full screen and, once the player is prepared, starts a countdown that
 * shows a disabled skip button with the remaining seconds and enables it when the countdown
 * finishes. Both video completion and a skip click go through finishSplash, which stops playback,
 * cancels the countdown and runs pendingAction once. The countdown view model is built lazily on
 * first use, scoped to this fragment's view model store.
 */
package com.quamedex.modulehome.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.FragmentSplashVideoBinding
import logging.LogUtils2

class SplashVideoFragment : QuameDexAppFragment<QuameDexBaseViewModel, FragmentSplashVideoBinding>() {

    /**
     * CountDownViewModelProvider is the Function0 given to lazy, so the ViewModelProvider lookup
     * runs only when countDownViewModel is first read, inside the prepared listener or in
     * finishSplash.
     */
    private val countDownViewModelLazy: Lazy<CountDownViewModel>  = lazy(CountDownViewModelProvider(false, this))

    // 倒计时 VM：使用 ViewModelProvider 缓存到当前 Fragment
    private val countDownViewModel get() = countDownViewModelLazy.value

    // 结束后要执行的动作（可为空）
    var pendingAction: (() -> Unit)? = null

    override val isFullscreen: Boolean
        get() = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSplashVideoBinding {
        return FragmentSplashVideoBinding.inflate(inflater)
    }

    override fun initView() {
    }

    override fun initEvent() {
        // 点击事件监听：视频区域的点击不做处理
        binding.videoView.setOnClickListener {
        }

        // 播放器状态监听
        binding.videoView.setOnPreparedListener {
            LogUtils2.log("当前播放时长: ${binding.videoView.currentPosition}, 播放总时长: ${binding.videoView.duration}")
            binding.videoView.start()
            // The countdown starts in the same callback as playback, so the skip button's
            // countdown text only begins once the video is prepared.
            countDownViewModel.startCountDown(
                4L,
                countDownIn = 1000L,
                listener = object : CountDownListener {
                    override fun finish() {
                        // 倒计时完成后，按钮可点
                        binding.skipButton.isEnabled = true
                        binding.skipButton.setText(R.string.str_skip)
                    }

                    // Integer division floors the remainder, so 3999 ms shows "3s" and 999 ms
                    // shows "0s".
                    override fun tick(millisUntilFinished: Long) {
                        // 倒计时：文字更新；未结束时禁用点击
                        binding.skipButton.visibility = View.VISIBLE
                        binding.skipButton.isEnabled = false
                        binding.skipButton.text = SpanUtils().append("${millisUntilFinished / 1000}s").create()
                    }

                }
            )
        }
        binding.videoView.setOnCompletionListener {
            finishSplash()
        }

        // 跳过按钮的点击事件（倒计时结束后才可点击）
        binding.skipButton.setDebouncedClickListener {
            finishSplash()
        }

        binding.splashCover.visibility = View.GONE //隐藏启动封面图
    }

    /**
     * Reached from both completion and the skip click; clearing pendingAction after invoking it
     * means any repeated call does not run the action again, and nothing runs if it was never set.
     */
    private fun finishSplash() {
        if (binding.videoView.isPlaying) {
            binding.videoView.stopPlayback()
        }
        countDownViewModel.cancel()
        pendingAction?.invoke()
        pendingAction = null
    }

    class CountDownViewModelProvider(
        private val useActivity: Boolean,
        private val fragment: Fragment
    ) : Function0<CountDownViewModel> {
        override fun invoke(): CountDownViewModel {
            // With useActivity false, as passed in this fragment, the view model lives in the
            // fragment's own store rather than the activity's. NewInstanceFactory needs
            // CountDownViewModel to have a no-argument constructor.
            val store = if (useActivity) {
                fragment.requireActivity().viewModelStore
            } else {
                fragment.viewModelStore
            }
            return ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(
                CountDownViewModel::class.java)
        }
    }
}
