package com.quamedex.entity

/**
 * Every field is non-nullable; equals, hashCode and copy compare all of them, including the nested
 * list.
 */
data class PublishAccountConfigValueEntity(
    val configKey: String,//配置key
    val configType: Int,//配置类型

    val configValue: String,//配置value
    val createTime: Long,//创建时间
    val enabledStatus: Int,//启用状态
    val listSystemConfigInfoItemResponseParam: List<SystemConfigInfoItemResponseParam>,
    val memo: String,//备注
    val parentId: String,//父ID
    val systemConfigId: String,//ID
    val unit: String,//单位
    val updateTime: Long,//更新时间
    val updateUserName: String,//更新人
)
