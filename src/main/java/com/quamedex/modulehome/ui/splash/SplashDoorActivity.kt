package com.quamedex.modulehome.ui.splash

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import app.nav.HomeTabRoute
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.SPCache
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.HighRiskSDKInitUtil
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivitySplashDoorBinding
import com.quamedex.modulehome.ui.dialog.SplashAppPrivacyDialog
import com.quamedex.modulehome.ui.dialog.SplashApplyPermissionDialog
import router.RouterHelper

/**
 * 启动页：首次启动先同意隐私协议与权限申请，之后播放安装引导（首次）或启动视频，结束后进入首页；
 * 带 linkUri 启动时进入首页后再打开该链接
 */
class SplashDoorActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivitySplashDoorBinding>() {

    override fun getViewBinding() = ActivitySplashDoorBinding.inflate(layoutInflater)

    override fun initView() {
        // first_install 由 Application 在首次安装时写入，同意隐私协议后清除
        if (SPCache.getInstance().boolean("first_install")) {
            SplashAppPrivacyDialog().apply {
                agreeCallback = {
                    SPCache.getInstance().put("first_install", false)
                    showPermissionDialog()
                }
                disagreeCallback = { finish() }
            }.showDialog(supportFragmentManager)
        } else {
            showSplash()
        }
    }

    private fun showPermissionDialog() {
        SplashApplyPermissionDialog().apply {
            agreeCallback = {
                val permissions = mutableListOf(Manifest.permission.READ_PHONE_STATE)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) permissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
                ActivityCompat.requestPermissions(this@SplashDoorActivity, permissions.toTypedArray(), REQUEST_PERMISSIONS)
            }
            disagreeCallback = { showSplash() }
        }.showDialog(supportFragmentManager)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSIONS) showSplash()
    }

    /**
     * 安装后第一次：引导视频；之后：启动视频
     */
    private fun showSplash() {
        val page = if (appCache.boolean("app_show_splash_guide_after_install", true)) {
            AppGuideFragment().apply { skipCallback = ::goHome }
        } else {
            SplashVideoFragment().apply { pendingAction = ::goHome }
        }
        supportFragmentManager.beginTransaction().replace(R.id.splashContainer, page).commitAllowingStateLoss()
    }

    private fun goHome() {
        HighRiskSDKInitUtil.instance.initSdkWhenSplashFinish(application)
        RouterHelper.getRouter().build("/home/app_homepage").withString("tab", HomeTabRoute.HomeRoute.route()).navigation(this)
        intent.getParcelableExtra<Uri>("linkUri")?.let { RouterHelper.getRouter().build(it).navigation(this) }
        finish()
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 1001
    }
}
