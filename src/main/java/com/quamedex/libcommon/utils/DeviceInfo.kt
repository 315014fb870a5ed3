/*
 * Collects device identifiers and hardware facts from Build, files under /proc, TelephonyManager,
 * Settings, a content provider and network interfaces, turning most failures into empty or
 * placeholder strings. getDeviceId chains getImei and getAndroidId with values from
 * ApiClientConfig.deviceInfo into one UUID string. getUserAgent combines getOSVersion, getBrand,
 * getModel and getCpuInfo into an ASCII-only header value. Every member reads afresh on each call
 * and keeps no state, so results can change as permissions or hardware change.
 */
package com.quamedex.libcommon.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.quamedex.libcommon.ApiClientConfig
import logging.LogUtils2
import okhttp3.internal.toHexString
import java.io.RandomAccessFile
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID
import kotlin.math.ceil

object DeviceInfo {
    private const val CHANNEL = "googlePlay"

    /**
     * 设备id，唯一标识
     *
     * @return szAndroidId
     */
    fun getAndroidId(context: Context):String{
        return try {
            // The !! turns a null ANDROID_ID into an exception, which the catch maps to an empty
            // string, so callers never receive null.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 渠道
     */
    fun getChannel(): String {
        return CHANNEL
    }

    /**
     * 操作系统版本
     *
     * @return szOsVersion
     */
    fun getOSVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * 操作系统SDK版本
     *
     * @return szSdkVersion
     */
    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * android系统生产商
     *
     * @return szBrand
     */
    fun getBrand(): String {
        return Build.BRAND
    }

    /**
     * 设备型号
     *
     * @return szDeviceType
     */
    fun getModel(): String {
        return Build.MODEL
    }

    /**
     * CPU详细信息
     */
    fun getCpuInfo(): String {
        var szCpuInfo: String? = "Processor:unknown"
        try {
            val reader = RandomAccessFile("/proc/cpuinfo", "r")
            // Only the first line of /proc/cpuinfo is kept; if reading fails, the placeholder
            // stays.
            szCpuInfo = reader.use { it.readLine() }
        } catch (e: Exception) {
        }
        val fullInfo = szCpuInfo + "|ABIs:" + Build.SUPPORTED_ABIS.joinToString(separator = ",") + "|Cores:" + Runtime.getRuntime().availableProcessors()
        // All whitespace and parentheses are removed, e.g. "Processor : AArch64 rev 4 (aarch64)"
        // becomes "Processor:AArch64rev4aarch64" before the ABI and core parts.
        return fullInfo.replace("""\s""".toRegex(), "").replace("\t".toRegex(), "").replace("(", "").replace(")", "")
    }

    val cpuBits:Int get() {
        // Any 64-bit ABI supported by the device yields 64, whatever ABI the current process runs
        // under.
        if(!Build.SUPPORTED_64_BIT_ABIS.isNullOrEmpty()) return 64
        return 32
    }

    /**
     * 内存容量
     *
     * @return GB
     */
    val memoryGb: Int get()  {
        var result = 0
        try {
            val reader = RandomAccessFile("/proc/meminfo", "r")
            var line = reader.use { it.readLine() }
            // The first /proc/meminfo line (MemTotal, in kB) is reduced to its digits and dots.
            val value = line!!.replace("[^\\d.]".toRegex(), "")
            // kB are divided twice by 1024 and rounded up, e.g. 7812345 kB gives 7.45 and then 8;
            // any read or parse failure leaves 0.
            result = ceil(value.toInt() / 1024.0 / 1024).toInt()
        } catch (e: java.lang.Exception) {
        }
        return result
    }

    /**
     * 获取手机IMEI
     *
     * @param context 上下文
     * @return 失败则返回空字符串
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun getImei(context: Context): String {
        // From Android 10 the identifier is refused, so the method returns early without calling
        // TelephonyManager.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            LogUtils2.warn("IMEI/MEID not allowed on Android 10+")
            return ""
        }
        //没手机权限是不让获得的
        if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            LogUtils2.warn("${Manifest.permission.READ_PHONE_STATE} not granted")
            return ""
        }
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var imei: String? = tm.imei
            if (TextUtils.isEmpty(imei)) {
                // The MEID is the fallback when no IMEI is reported.
                imei = tm.meid
            }
            return imei!!
        } catch (e: java.lang.Exception) {
            // Both Exception and Error are logged and end in the empty result below.
            LogUtils2.error(e, "")
        } catch (e: java.lang.Error) {
            LogUtils2.error(e, "")
        }
        return ""
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun hasSimCard(context: Context):Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = tm.simState
        // Only the absent and unknown states count as having no SIM; states such as locked or not
        // ready return true.
        if(simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN)
            return false
        return true
    }

    fun getDeviceId(context: Context):String {
        var androidId = ""
        val imei=getImei(context)
        // A non-empty IMEI is returned unchanged, so the result is not always in UUID form.
        if(imei.isNotEmpty()) return imei

        var deviceId = ""
        var guid = ""
        try {
            // The legacy deviceId is read only with phone-state permission; without it, the value
            // stays empty and is still hashed below.
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = try {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm.deviceId ?: ""
                } catch (e: Exception) {
                    LogUtils2.error(e, "")
                    ""
                }
            }
            guid = ApiClientConfig.deviceInfo.uuid
            androidId = getAndroidId(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The high 64 bits come from the androidId hash, and the low 64 bits OR the deviceId hash
        // shifted left by 32 with the guid hash, so the same three inputs always give the same
        // UUID.
        return UUID(androidId.hashCode().toLong(), (deviceId.hashCode().toLong() shl 32) or guid.hashCode().toLong()).toString()
    }

    fun getGsfId(context: Context): String {
        var szGsfId = ""
        //检查是非安装 com.android.vending  GoogleGsf握手套件有用
        val playStoreInfo = try {
            // The lookup runs only when the com.android.vending package is installed; otherwise
            // the result is empty.
            context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (error: Exception) {
            null
        }
        if (playStoreInfo != null) {
            val URI = Uri.parse("content://com.google.android.gsf.gservices")
            val ID_KEY = "android_id"
            val params = arrayOf(ID_KEY)
            try {
                // The key is passed as the selection arguments of the gservices provider query.
                val cursor = context.contentResolver.query(URI, null, null, params, null)
                if (cursor == null) return szGsfId
                cursor.use {
                    // The value is read from column 1; no row or fewer than two columns gives the
                    // empty result.
                    if (!cursor.moveToFirst() || cursor.columnCount < 2) return szGsfId
                    val gsfId = cursor.getString(1)
                    // The decimal value is rewritten in hex, e.g. "255" becomes "ff"; a
                    // non-numeric value throws and falls to the empty result.
                    szGsfId = gsfId.toLong().toHexString()
                }

            } catch (error: Exception) {
                return szGsfId
            }
        }
        return szGsfId
    }


    fun getUserAgent(): String {
        val sb = StringBuilder()
        val sbAgent = StringBuilder()

        // The device facts and the instance id from ApiClientConfig go inside the parenthesized
        // section of a browser-style agent string.
        sbAgent.append("Mozilla/5.0")
            .append(" (Linux;")
            .append(" Android ").append(getOSVersion())
            .append("; ").append(getBrand())
            .append("; ").append(getModel())
            .append("; ").append(getCpuInfo())
            .append("; ").append(ApiClientConfig.deviceInfo.deviceInstanceId)
            .append(")")
        sb.append(sbAgent)
        sb.append(" AppleWebKit/537.36 (KHTML, like Gecko) Version/").append("445 ")
        sb.append("Okhttp/4.11.0 ")
        sb.append("Mobile Safari/537.36")
        // 非可打印ASCII字符转义为\\uXXXX
        val filtered = StringBuilder()
        for (char in sb) {
            if (char.code > 31 && char.code < 127) {
                filtered.append(char)
            } else {
                val hex = String.format("\\u%04x", char.code)
                filtered.append(hex)
            }
        }

        return filtered.toString()
    }

    /**
     * 获取手机MAC
     */
    fun getMacAddress(): String {
        try {
            val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only the wlan0 interface is inspected; if none exists, the loop ends and
                // "unknown" is returned.
                if (!nif.getName().equals("wlan0", ignoreCase = true)) continue
                // A null hardware address returns an empty string rather than the "unknown"
                // fallback.
                val macBytes = nif.hardwareAddress ?: return ""
                val macText = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon, e.g. 0x0A gives
                    // "0A:"; the trailing colon is removed afterward.
                    macText.append(String.format("%02X:", b))
                }
                if (macText.length > 0) {
                    macText.deleteCharAt(macText.length - 1)
                }
                return macText.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return "unknown"
    }

}
