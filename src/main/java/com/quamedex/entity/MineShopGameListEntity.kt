/*
 * Immutable wrapper around a required, non-null list of Result items.
 */
package com.quamedex.entity

data class MineShopGameListEntity(
    val list: List<Result>
){

}
