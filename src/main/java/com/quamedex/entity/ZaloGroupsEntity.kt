/*
 * Holds one configuration record: key, type, value, enabled flag, parent id, memo, unit and
 * timestamps, all required and non-null.
 */
package com.quamedex.entity

data class ZaloGroupsEntity(
        val configKey: String,
        val configType: Int,
        val configValue: String,
        val createTime: Long,
        val enabledStatus: Int,
        val memo: String,
        val parentId: String,
        val systemConfigId: String,
        val unit: String,
        val updateTime: Long,
        val updateUserName: String
)
