package com.quamedex.moduleorder.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.moduleorder.ui.dialog.OrderTradeAccountDialog

/**
 * 租号下单页：在透明页面上显示下单弹窗（OrderTradeAccountDialog，参数即 [start] 所给），弹窗关闭时页面随之关闭
 */
class RentPlaceOrderActivity : AppCompatActivity() {

    companion object {
        fun start(
            hid: String,
            reservationHours: String,
            portfolioPriceStatus: Int,
            kolInfoId: String,
            placeOrderSource: Int,
            ecValue: String,
            autoRent: Boolean,
        ) {
            val context = DFContextHolder.currentContext
            val intent = Intent(context, RentPlaceOrderActivity::class.java)
                .putExtra("hid", hid)
                .putExtra("reservation_hours", reservationHours)
                .putExtra("portfolioPriceStatus", portfolioPriceStatus)
                .putExtra("kolInfoId", kolInfoId)
                .putExtra("orderSource", placeOrderSource)
                .putExtra("ecValue", ecValue)
                .putExtra("autoRent", autoRent)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is OrderTradeAccountDialog && !isChangingConfigurations) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            val dialog: DialogFragment = OrderTradeAccountDialog().apply { arguments = intent.extras }
            dialog.show(supportFragmentManager, "place_order")
        }
    }
}
