/*
 * Shows a debug text panel with the cached user id, device uuid, channel, API domain, version name
 * and code, and the whole device info object. initEvent builds the text once by chaining SpanUtils
 * appends and create(), then sets it on a single TextView. The status bar uses the same fixed gray
 * style as the other user screens.
 */
package com.quamedex.moduleuser.ui.activity

import draratia.ResourceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityEasterEggBinding
import network.UrlConfig

@Route(path = "/user/easter_egg")
class EasterEggActivity :
    BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityEasterEggBinding>() {

    override fun overrideStatusBar(isDarkMode: Boolean, isTranslucent: Boolean, colorRes: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        // Every entry ends in a newline so that each field shows on its own line. The version code
        // is read from the package info, while the version name is read from the application.
        binding.tvEasterEgg.text = SpanUtils()
            .append(
                "jkx_userid: ${getUserCache().string("user_id")}\n"
            )
            .append(
                "jkx_uid: ${ApiClientConfig.deviceInfo.uuid}\n"
            )
            .append(
                "CHANNEL: ${DeviceInfo.getChannel()}\n"
            )
            .append(
                "API_DOMAIN=[${UrlConfig.getApiDomain()}]\n"
            )
            .append(
                "VERSION_NAME=[${QuameDexApplication.getVersionName()}]\n"
            )
            .append(
                "VERSION_CODE=[${@Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, 0).versionCode}]\n"
            )
            .append(
                "DeviceInfo=[${ApiClientConfig.deviceInfo}]\n"
            )
            .create()
    }

    override fun getViewBinding(): UserActivityEasterEggBinding = UserActivityEasterEggBinding.inflate(layoutInflater)
}
