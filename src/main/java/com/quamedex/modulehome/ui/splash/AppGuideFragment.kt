/*
 * Plays a full-screen guide video and lets the user leave it with a skip button or when the video
 * ends. Once the video is prepared, it starts playback and a countdown. The countdown shows the
 * skip button disabled with the seconds left, then enables it with the skip text. Both exits go
 * through finishGuide, which stops playback and the countdown, stores a flag in appCache and hands
 * control back through skipCallback.
 */
package com.quamedex.modulehome.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.FragmentAppGuideBinding
import draratia.setDebouncedClickListener
import logging.LogUtils2

class AppGuideFragment : QuameDexAppFragment<QuameDexBaseViewModel, FragmentAppGuideBinding>() {

    var skipCallback: (() -> Unit)? = null

    private val countDownViewModel: CountDownViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(
            CountDownViewModel::class.java
        )
    }

    override fun setupViews() {
        viewBinding.videoView.setOnClickListener {
        }
        viewBinding.videoView.setOnPreparedListener { //加载完成
            LogUtils2.info("当前播放时长: ${viewBinding.videoView.currentPosition}, 播放总时长: ${viewBinding.videoView.duration}")
            viewBinding.videoView.start()
            // Each tick is divided by 1000 for display, so a tick of 3000 shows "3s"; the button
            // stays disabled until finish fires.
            countDownViewModel.startCountDown(4L, 1000L, object : CountDownListener {
                override fun finish() {
                    viewBinding.skipButton.isEnabled = true
                    viewBinding.skipButton.setText(R.string.str_skip)
                }

                override fun tick(tick: Long) {
                    viewBinding.skipButton.visibility = View.VISIBLE
                    viewBinding.skipButton.isEnabled = false
                    viewBinding.skipButton.text = SpanUtils().append("${tick / 1000}s").create()
                }
            })
        }
        viewBinding.videoView.setOnCompletionListener {
            finishGuide()
        }
        setDebouncedClickListener(viewBinding.skipButton) {
            finishGuide()
        }
        viewBinding.bottomBar.visibility = View.GONE
    }

    private fun finishGuide() {
        // Detaching the completion listener keeps a later completion from running finishGuide
        // again after a skip.
        viewBinding.videoView.setOnCompletionListener(null)
        // Failures while stopping playback are ignored so the cleanup below still runs.
        try {
            viewBinding.videoView.stopPlayback()
        } catch (_: Exception) {

        }
        countDownViewModel.cancel()
        appCache.put("app_show_splash_guide_after_install", false)
        skipCallback?.invoke()
        // Clearing the callback after the call makes it run at most once, even if finishGuide is
        // reached twice.
        skipCallback = null
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppGuideBinding {
        return FragmentAppGuideBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initEvent() {

    }
}
