/*
 * Pairs reservation and complaint ids with a status code, read by two reserve checks.
 */
package com.quamedex.entity

data class ReserveIdBean(
    val reserveId: String?,
    val complainOrderId: String?,
    val reserveOrComplain: Int?,
) {
    //0 可预约
    //1维权中
    //2不能预约了
    fun canReserve(): Boolean {
        return reserveOrComplain != null && reserveOrComplain == 0
    }


    /**
     * A null status, or status 1, gives false in both checks.
     */
    fun stopReserve(): Boolean {
        return reserveOrComplain != null && reserveOrComplain == 2
    }



}
