/*
 * Rental task with description, label and optional gold-coin range; Parcelize makes it passable
 * between Android components.
 */
package com.quamedex.entity.money

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * 机器租赁任务
 * */
@Parcelize
data class RentTaskItem(
    val dec: String,//说明
    val title: String,//标签名称
    val endGoldCoin: BigDecimal? = BigDecimal.ZERO,//金币区间，止
    val startGoldCoin: BigDecimal? = BigDecimal.ZERO//金币区间，起
) : Parcelable {
    /**
     * Unlike the generated data-class form, quotes dec and title; a null coin bound prints as
     * null.
     */
    override fun toString(): String {
        return "RentTaskItem(dec='$dec', title='$title', endGoldCoin=$endGoldCoin, startGoldCoin=$startGoldCoin)"
    }
}
