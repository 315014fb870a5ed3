package payconfig

import com.quamedex.entity.RechargeConfig
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.libbase.utils.GsonUtils

/**
 * 充值方式的配置：payViaConfig 里的 JSON（面额、金额上下限、渠道、点卡费率）
 * An empty or unreadable config gives no lists and limits of 0.
 */
fun RechargeMethodItem.parsedMethodConfig(): RechargeConfig =
    GsonUtils.fromJson(payViaConfig, RechargeConfig::class.java)
        ?: RechargeConfig(null, null, null, null, null, null, null, null, null, 0, 0.0)
