/*
 * Holds one recommended account record, with hours, worth and credit point kept as strings.
 */
package com.quamedex.modulerent.vo

/**
 * No annotations rename anything, so each property name must match its raw key; every property is
 * non-null and required by the constructor.
 */
data class RecommendAccountVO(
        val account_tag_list: List<Any>,
        val c_rank: String,
        val countdown: Int,
        val cover_img: List<String>,
        val cover_layout: String,
        val credit_point: String,
        val custom_cover_img: List<Any>,
        val equip: List<Equip>,
        val gid: String,
        val id: String,
        val img_url: String,
        val max_hours: String,
        val min_hours: String,
        val pmoney: String,
        val pn: String,
        val total_worth: String,
        val xdzt: String,
        val zt: String
)
