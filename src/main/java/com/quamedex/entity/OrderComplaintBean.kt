package com.quamedex.entity

/**
 * A complaint about an order. complaintRemark is the chosen reason (sent as complainContent) and
 * complaintContent the user's own description (sent as complainMemo); reasonPics joins picture
 * urls with "|". tradeType is 1 for a sale order, 0 for a rent order.
 */
data class OrderComplaintBean(
    val orderId: String = "",
    val goodsId: String = "",
    val complaintRemark: String? = "",
    val complaintContent: String? = "",
    val reasonPics: String? = "",
    // 投诉原因配置id
    val complaintContentId: String? = "",
    val complainType: Int = 0,
    val tradeType: Int = 0,
    val autoComplainErrorInfo: AutoComplainErrorInfo? = null,
    // 租号时长（分钟）
    val timeMin: Int? = 0,
    val gameId: String? = null,
    val accountDataUrl: String? = null,
    val loginCipher: String? = null
) {
    /**
     * A complaint raised by the app itself when the game environment turns abnormal: no pictures
     * and no reason id, with the detected error attached.
     */
    constructor(
        orderId: String,
        goodsId: String,
        complaintRemark: String?,
        complaintContent: String?,
        complaintType: Int,
        errorInfo: AutoComplainErrorInfo?,
        timeMin: Int?
    ) : this(
        orderId,
        goodsId,
        complaintRemark,
        complaintContent,
        reasonPics = "",
        complaintContentId = "",
        complainType = complaintType,
        autoComplainErrorInfo = errorInfo,
        timeMin = timeMin
    )
}
