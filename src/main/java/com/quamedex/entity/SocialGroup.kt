/*
 * Immutable holder for one social group record, with every property nullable so any of them may be
 * absent.
 */
package com.quamedex.entity

/**
 * As a data class, its equals, hashCode and copy cover all fourteen properties.
 */
data class SocialGroup(
    val appId: String?,
    val countryId: Int?,
    val createTime: Long?,
    val gameId: String?,
    val groupName: String?,
    val groupUrlType: Int?,
    val guidedCopyWriting: String?,
    val socialGroupId: String?,
    val socialGroupName: String?,
    val socialGroupUrl: String?,
    val socialType: Int?,
    val updateTime: Long?,
    val updateUserId: String?,
    val versionType: Int?
)
