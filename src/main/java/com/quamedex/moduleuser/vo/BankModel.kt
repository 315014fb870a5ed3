package com.quamedex.moduleuser.vo

import listmodel.ListModels

/**
 * A bank row of the sorted bank picker. bankName carries the display name; mId is the row's index
 * in the loaded list and mRank its 1-based position, which the list sorts by and the search also
 * matches. isSelected marks the picked bank.
 */
data class BankModel(
    val bankName: String?,
    val bankCitadNum: String?,
    val bankId: String?,
    val bankAbbreviation: String?,
    val bankNameEnglish: String?,
    val bankNo: String?,
    val createTime: String?,
    val language: String?,
    val status: Int?,
    val updateTime: String?,
    val mId: Int,
    val mRank: Int,
    var isSelected: Boolean = false
) : ListModels.Item {

    // The same bank, whatever its selection
    override fun <T> isSameModelAs(model: T): Boolean =
        model is BankModel && model.bankId == bankId

    override fun <T> isContentTheSameAs(model: T): Boolean = model == this
}
