/*
 * Playmate application payload with profile, screenshot URLs and highlight video, plus optional
 * auth, online hours and skill.
 */
package com.quamedex.entity

/**
 * The last four fields default to null, so callers can omit them.
 */
data class PlaymateSubmitBean(
    val userName: String,
    val sex: Int,
    val phone: String,
    val selfIntro: String,
    val backgroundImageUrlList: List<String>, //截图url
    val wonderfulMomentCoverUrl: String,//封面URL
    val wonderfulMomentUrl: String,//视频URL
    val wonderfulMomentDuration: Long,//视频时长
    val playmateAuthId: String?=null,//*认证ID
    val onlineTimeBegin: String?=null,//开始时间*
    val onlineTimeEnd: String?=null,//结束时间*
    val skill:SkillSubmitBean?=null//*技能

    )
