/*
 * Runs the app's startup setup from one singleton. Analytics starts on the caller's thread, while
 * device identifiers, install-referrer handling, the identity and anti-fraud SDKs and an
 * environment log run in background coroutines. Device data is written into the shared
 * ApiClientConfig.deviceInfo object, and the referrer step reads it to pick a Crashlytics user id,
 * so collectDeviceInfo must finish before initReferrerAndUser runs. The install referrer arrives
 * through a listener callback, which decodes it and hands it back to the singleton to cache and
 * possibly turn into ApiClientConfig.channelName. initSdkWhenSplashFinish repeats only the
 * device-data collection.
 */
package com.quamedex.libcommon

import android.Manifest.permission
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import device.EmulatorDetector
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.ccj.client.android.analytics.JJEventManager
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.DeviceIdHelper
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.libcommon.utils.AppConfig
import com.quamedex.sdk.identity.DFIdentity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import security.DeviceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.UrlConfig

/**
 * The private constructor leaves the companion's instance as the only object, and the nested
 * listener uses that instance to pass referrer data back.
 */
class HighRiskSDKInitUtil private constructor() {

    companion object {
        val instance: HighRiskSDKInitUtil = HighRiskSDKInitUtil()

    }

    /**
     * Handles one connection to the install-referrer service and holds the client, so it can read
     * the referrer and close the connection once the OK case is done.
     */
    class InstallReferrerListener(
        private val client: InstallReferrerClient
    ) : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {

                // Only this branch reads data and calls endConnection; every other response code
                // just writes a log line.
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // Connection established

                    // Install Referrer data
                    try {
                        val response = client.installReferrer
                        val installRefererUrl =
                            response.installReferrer
                        // An empty referrer string is skipped, so neither the cache nor the
                        // channel name changes.
                        if (installRefererUrl.isNotEmpty()) {

                            Log.i("PBL", "installRefererUrl: ${Uri.decode(installRefererUrl)}")
                            // Uri.decode turns percent escapes back into characters, e.g.
                            // utm_content%3D12 becomes utm_content=12, so handleInstallReferrer
                            // can see the & and = separators.
                            val decodeUrl = Uri.decode(installRefererUrl)
                            instance.handleInstallReferrer(decodeUrl)
                        }


                    } catch (e: RemoteException) {
                        Log.e("PBL", e.toString())
                        e.printStackTrace()
                    }
                    client.endConnection()
                }//end of case OK.

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {// API not available on the current Play Store app.
                    Log.e("PBL", "FEATURE_NOT_SUPPORTED")

                }//end of case FEATURE_NOT_SUPPORTED.

                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    // Connection couldn't be established.
                    Log.e("PBL", "SERVICE_UNAVAILABLE")

                }//end of case SERVICE_UNAVAILABLE.

                InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                    Log.e("PBL", "DEVELOPER_ERROR")

                }//end of case DEVELOPER_ERROR.

                InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                    Log.e("PBL", "SERVICE_DISCONNECTED")

                }//end of case SERVICE_DISCONNECTED.
            }
        }//end of override fun onInstallReferrerSetupFinished.

        override fun onInstallReferrerServiceDisconnected() {
        }//end of override fun onInstallReferrerServiceDisconnected.
    }//end of class InstallReferrerListener.

    /**
     * Caches the whole decoded referrer under install_referrer_data, then checks each &-separated
     * pair. For a pair containing utm_content it takes the text after the last =. For
     * utm_source=x&utm_content=42, channelName becomes 42, while utm_content=abc leaves it
     * unchanged. If several pairs match, the last valid one wins.
     */
    private fun handleInstallReferrer(installRefererUrl: String?) {
        if (installRefererUrl != null) {
            //"utm_source=google-play&utm_medium=organic"
            appCache.put("install_referrer_data", installRefererUrl)
            val data = installRefererUrl.split("&")
            if (data.isNullOrEmpty().not()) {
                data.forEach {
                    if (it.contains("utm_content")) {
                        val contentId = it.split("=").last()
                        // TextUtils.isDigitsOnly returns true for an empty string, so the
                        // isNotEmpty check is what rejects a pair that ends in =.
                        if (contentId.isNotEmpty() && TextUtils.isDigitsOnly(contentId)) {
                            ApiClientConfig.channelName = contentId
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing, so its async block in initSdkWhenApplicationCreated finishes at once.
     */
    private fun initStub(application: Context) {
        // No-op.
    }

    /**
     * Fills ApiClientConfig.deviceInfo field by field from DeviceInfo, telephony, Firebase,
     * manifest metadata and the emulator and root checks. Both public init methods run it on
     * Dispatchers.IO, so it can run twice, and each run overwrites the same fields.
     */
    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    @RequiresPermission(allOf = [permission.READ_PHONE_STATE])
    private fun collectDeviceInfo(application: Context) {
        ApiClientConfig.deviceInfo.androidId = DeviceInfo.getAndroidId(application)
        ApiClientConfig.deviceInfo.macAddress = DeviceInfo.getMacAddress()
        ApiClientConfig.deviceInfo.cpuBits = DeviceInfo.cpuBits

        // SIM serial and subscriber id are read only when READ_PHONE_STATE is granted and the
        // device is below Android 10 (Q); otherwise those two fields keep whatever values they
        // already held.
        if (ContextCompat.checkSelfPermission(
                application,
                permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ) {

            val telephonyManager =
                application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Each read has its own try, so a failure on the serial does not stop the subscriber
            // id read; a null result is stored as an empty string.
            try {
                ApiClientConfig.deviceInfo.simSerialNumber = telephonyManager.simSerialNumber ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                ApiClientConfig.deviceInfo.subscriberId = telephonyManager.subscriberId ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ApiClientConfig.deviceInfo.firebaseId = EventTracking.getFirebaseInstanceId()
        ApiClientConfig.deviceInfo.imei = DeviceInfo.getImei(application)
        ApiClientConfig.deviceInfo.gsfId = DeviceInfo.getGsfId(application)
        ApiClientConfig.deviceInfo.uuid = DeviceInfo.getDeviceId(application)
        // Prefer the GSF id as instance id, fall back to the uuid.
        if (ApiClientConfig.deviceInfo.gsfId.isNotEmpty()) {
            ApiClientConfig.deviceInfo.deviceInstanceId = ApiClientConfig.deviceInfo.gsfId
        } else {
            ApiClientConfig.deviceInfo.deviceInstanceId = ApiClientConfig.deviceInfo.uuid
        }
        ApiClientConfig.deviceInfo.paramApiAdFrom =
            AppConfig.getMetaDataFromCurrent("API_AD_FROM")
                .toString()
        ApiClientConfig.deviceInfo.paramApiLang =
            AppConfig.getMetaDataFromCurrent("API_LANG")
                .toString()

        ApiClientConfig.deviceInfo.isEmulator = EmulatorDetector.isEmulator(application)
        ApiClientConfig.deviceInfo.isDeviceRooted = DeviceStatus.isDeviceRooted()
        ApiClientConfig.deviceInfo.countryId =
            AppConfig.getMetaDataFromCurrent("COUNTRY_ID")
                .toString()

        LogUtil.instance.debug(
            "PBL-HighRiskSDKInitUtil",
            "AppComponent.deviceInfoVO==" + ApiClientConfig.deviceInfo
        )
    }

    /**
     * startConnection returns at once, and the referrer arrives later in InstallReferrerListener.
     * The Crashlytics user id is the cached user_id when it is non-empty, otherwise
     * deviceInstanceId; e.g. with no user_id cached and a GSF id present, Crashlytics gets the GSF
     * id.
     */
    private fun initReferrerAndUser(application: Context) {
        val referrerClient: InstallReferrerClient =
            InstallReferrerClient.newBuilder(application)
                .build()
        referrerClient.startConnection(InstallReferrerListener(referrerClient))

        val uId: String = userCache.string("user_id")
        var userIdentifyData: String =
            if (uId.isEmpty()) ApiClientConfig.deviceInfo.deviceInstanceId else uId
        FirebaseCrashlytics.getInstance().setUserId(userIdentifyData)
    }

    /**
     * Starts analytics on the calling thread, then returns while the remaining steps run in a
     * GlobalScope coroutine on Dispatchers.IO; appId goes only to initCoreSdk.
     */
    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    @RequiresPermission(allOf = [permission.READ_PHONE_STATE])
    fun initSdkWhenApplicationCreated(application: Application, appId: String) {
        initAnalytics(application)
        // The blocks below run concurrently, apart from the wait noted below. Any one of them
        // throwing cancels its siblings, because they share the parent launch.
        GlobalScope.launch(Dispatchers.IO) {
            val deviceInfoJob = async {
                collectDeviceInfo(application)
            }
            async {
                // This waits for collectDeviceInfo, which sets the deviceInstanceId read here for
                // the Crashlytics user id.
                deviceInfoJob.await()
                initReferrerAndUser(application)
            }
            async {
                initStub(application)
            }

            async {
                // The cast requires the Application to be a QuameDexApplication, or this block throws
                // ClassCastException.
                printAppEnv(application as QuameDexApplication)
            }

            async {
                initIdentity(application)
            }
            async {
                initCoreSdk(application, appId)
            }
        }
    }

    /**
     * Passes fixed values to the event-manager builder before starting it: debug off, a 5-minute
     * session period, a push limit of 0.5 minutes and a push limit of 10.
     */
    private fun initAnalytics(application: Application) {
        JJEventManager.Builder(application)
            .setPushUrl("http://analytics.example/Analysis/addsApp")
            .setDebug(false)
            .setSidPeriodMinutes(5)
            .setPushLimitMinutes(0.5)
            .setPushLimitNum(10)
            .setAppDs("YOUR_APP_DS")
            .start()

    }

    /**
     * Only refreshes deviceInfo in the background; the call returns before collection finishes,
     * and nothing here waits for it.
     */
    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    @RequiresPermission(allOf = [permission.READ_PHONE_STATE])
    fun initSdkWhenSplashFinish(application: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            collectDeviceInfo(application)
        }
    }

    fun initCoreSdk(application: Context, appId: String) {
        DeviceIdHelper.initSmAntiFraud(application, appId)
    }

    fun initIdentity(application: Context) {
        DFIdentity.Manager.initialize(application)
    }


    /**
     * Writes one debug log block with the package name, channel, API domain, version and current
     * deviceInfo. It runs alongside collectDeviceInfo, so the printed deviceInfo may be only
     * partly filled.
     */
    private fun printAppEnv(application: QuameDexApplication) {
        Log.d(
            "AppEnv",
            """
            AppEnv->
            APPLICATION_ID=[${application.providePackageName()}]
            CHANNEL=[${DeviceInfo.getChannel()}]
            API_DOMAIN=[${UrlConfig.apiDomain()}]
            VERSION_NAME=[${application.provideVersionName()}]
            VERSION_CODE=[445]
            DeviceInfo=[${ApiClientConfig.deviceInfo}]
        """.trimIndent()
        )
    }

}
