package com.garronia.box

import com.quamedex.entity.OrderComplaintBean

/**
 * 沙盒内游戏环境异常（如 so 被篡改）时通知宿主
 */
interface EnvironmentAbnormalListener {
    fun onEnvironmentAbnormalNotification(code: Int, bean: OrderComplaintBean)
}
