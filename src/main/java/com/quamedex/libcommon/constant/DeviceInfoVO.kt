/*
 * Holds device identifiers, advertising IDs, request parameters and environment flags (emulator,
 * root, CPU bits, IP) as one mutable value object that Android can pass between components through
 * Parcelize. Every property has a default, so an instance can be built empty and filled in step by
 * step.
 */
package com.quamedex.libcommon.constant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceInfoVO(
    var imei: String = "",
    var simSerialNumber: String = "",
    var androidId: String = "",
    var firebaseId:String = "",
    var gsfId: String = "",
    var uuid: String = "",
    var macAddress: String = "",
    var subscriberId: String = "",
    var aaid: String = "",
    var oaid: String = "",
    var deviceInstanceId: String="",
    var paramApiAdFrom: String = "",
    var paramApiLang: String = "",
    var isEmulator: Boolean = false,
    var isDeviceRooted: Boolean = false,
    var countryId: String = "",
    var cpuBits: Int = 64,
    var userIp: String = "",
) : Parcelable {

    /**
     * Lists every property by name, with string values in single quotes and the two flags and
     * cpuBits unquoted, in a fixed order matching the constructor.
     */
    override fun toString(): String {
        return "DeviceInfoVO(imei='$imei', simSerialNumber='$simSerialNumber', androidId='$androidId', " +
                "firebaseId='$firebaseId', gsfId='$gsfId', uuid='$uuid', macAddress='$macAddress', " +
                "subscriberId='$subscriberId', aaid='$aaid', oaid='$oaid', deviceInstanceId='$deviceInstanceId', " +
                "paramApiAdFrom='$paramApiAdFrom', paramApiLang='$paramApiLang', isEmulator=$isEmulator, " +
                "isDeviceRooted=$isDeviceRooted, countryId='$countryId', cpuBits=$cpuBits, userIp='$userIp')"
    }
}
