/*
 * Immutable data holder for coupon, shop and account fields, where only accountSeatIds and
 * couponInfo may be left out and then default to null.
 */
package com.quamedex.entity

data class MineShopGameEntity(
    val couponId: String,
    val couponReceiveStatus: Int,
    val couponRemainTime: String,
    val couponStatus: Int,
    val discountMoney: Double,
    val accountSeatIds: ArrayList<String>? = null,
    val gameAccounts: List<GameAccount>,
    val kolInfoId: String,
    val shopImgUrl: String,
    val shopMemo: String,
    val shopName: String,
    val kolName: String,
    val kolUserId: Long,
    val kolUserNickName: String,
    val kolUserAvatar: String,
    val shopStatus: Int,
    val shopUserId: String,
    val playmateFlag: Int,
    val couponInfo: CouponBean? = null
) {
    /**
     * Computed on each read, not stored: true only when playmateFlag equals 1, so 0, 2 or any
     * other value gives false.
     */
    val isPlaymate: Boolean
        get() {
            return playmateFlag ==1
        }

}
