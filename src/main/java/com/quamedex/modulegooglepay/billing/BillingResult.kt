package com.quamedex.modulegooglepay.billing

import com.android.billingclient.api.BillingFlowParams

/**
 * 封装发起计费流程的结果
 * @param isOk 是否处理成功
 * @param message 请求响应消息
 * @param params 响应数据
 */
 data class BillingResult (
    val isOk: Boolean,
    val message: String? = null,
    val params: BillingFlowParams? = null
) {
    /**
     * The printed label is BillingFlowEntity, not the class name, so log searches must use that
     * label.
     */
    override fun toString(): String =
        "BillingFlowEntity(isOk=$isOk, message=$message, params=$params)"
}
