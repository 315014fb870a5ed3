package com.quamedex.zhw.abroad.vietnam

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider

/**
 * Robolectric uses this class (Test + the manifest's application class, same package) in place of
 * VietnamApplication and does the host's part that a device does before Application.onCreate:
 * ARouter's route cache is seeded and androidx.startup's InitializationProvider runs (Robolectric
 * creates no content provider of the manifest).
 */
class TestVietnamApplication : VietnamApplication() {
    override fun onCreate() {
        ARouterSeed.seed(this)
        val info = packageManager.getProviderInfo(
            ComponentName(this, InitializationProvider::class.java), PackageManager.GET_META_DATA,
        )
        InitializationProvider().attachInfo(this, info)
        super.onCreate()
    }
}
