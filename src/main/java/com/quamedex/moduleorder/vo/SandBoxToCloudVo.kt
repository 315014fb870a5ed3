/*
 * Parcelable order record holding login type, change type and a handle result that, unlike the
 * other fields, can be reassigned after construction.
 */
package com.quamedex.moduleorder.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SandBoxToCloudVo(
    val loginType: Int = 0,
    val orderId: String,
    val changeType: Int,
    var handleResult: Int
) : Parcelable {
    override fun toString(): String {
        return "SandBoxToCloudVo(loginType=$loginType, orderId='$orderId', changeType=$changeType, handleResult=$handleResult)"
    }
}
