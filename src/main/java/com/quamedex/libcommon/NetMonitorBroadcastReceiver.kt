/*
 * Listens for the connectivity-change broadcast and posts "networkChangedToConnected" = true
 * through EventBusHelper only when NetUtil reports a usable network. A drop in connectivity posts
 * nothing. getConnectivityAction exposes the action string for building the IntentFilter.
 */
package com.quamedex.libcommon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.manager.EventBusHelper

class NetMonitorBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
        fun getConnectivityAction(): String =
            CONNECTIVITY_ACTION
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (CONNECTIVITY_ACTION == intent.action) {
            if (NetUtil.isNetworkAvailable(context)) {
                EventBusHelper.post("networkChangedToConnected", true)
            }
        }
    }
}
