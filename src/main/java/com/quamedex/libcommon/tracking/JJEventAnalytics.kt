package com.quamedex.libcommon.tracking

import com.quamedex.libcommon.manager.EventReportManager

/**
 * 页面点击/浏览埋点的分类和标签
 * @description A category names the page an event happened on, a label names what the user did.
 * Screens pass a category between them by its enum name (EventCategory.valueOf), so the constant
 * names must stay as they are. value is what gets recorded: the constant name without its EC_/EL_
 * prefix, in lower case.
 */
object JJEventAnalytics {

    enum class EventCategory(val value: String) {
        EC_HOMEPAGE("homepage"),
        EC_HOMEPGGE_LOOKVIDEO("homepgge_lookvideo"),
        EC_NEW_ACTIVE_PAGE("new_active_page"),
        EC_ZERO_ACTIVE_LIST("zero_active_list"),
        EC_SEARCH_RESULT("search_result"),
        EC_RENT_DETAIL("rent_detail"),
        EC_TREASURE_DETAIL("treasure_detail"),
        EC_VIP_DETAIL("vip_detail"),
        EC_SUBMIT_ORDER("submit_order"),
        EC_ORDER_CENTER("order_center"),
        EC_CLEAT_PASSWORD_TUTORIAL("cleat_password_tutorial"),
        EC_PERSON_FAVOURITE("person_favourite"),
        EC_RECHARGE("recharge"),
    }

    enum class EventLabel(val value: String) {
        EL_CLICK_IN_HOMEPAGE("click_in_homepage"),
        EL_CLICK_GAME_ACCOUNT("click_game_account"),
        EL_CLICK_RENT_ACCOUNT("click_rent_account"),
        EL_CLICK_SUBMIT_ORDER("click_submit_order"),
        EL_CLICK_IN_ORDER_CENTER("click_in_order_center"),
        EL_CLICK_LAUNCH_GAME("click_launch_game"),
        EL_CLICK_CSKH("click_cskh"),
        EL_CLICK_RECHARGE("click_recharge"),
        EL_BROWSE_OPEN_ORDER_CENTER("browse_open_order_center"),
        EL_BROWSE_OPEN_RECHARGE("browse_open_recharge"),
    }
}

/**
 * 点击埋点, e.g. (EL_CLICK_RENT_ACCOUNT, EC_SEARCH_RESULT, {hid=123}).
 */
fun clickAnalytics(
    eventLabel: JJEventAnalytics.EventLabel,
    eventCategory: JJEventAnalytics.EventCategory,
    params: Map<String, Any?> = emptyMap()
) {
    EventReportManager.record(eventLabel.value, eventCategory.value, params)
}

@JvmName("clickAnalyticsFor")
fun JJEventAnalytics.EventLabel.clickAnalytics(
    eventCategory: JJEventAnalytics.EventCategory,
    params: Map<String, Any?> = emptyMap()
) {
    clickAnalytics(this, eventCategory, params)
}

/**
 * 浏览埋点; params usually carry view_duration (see PageBrowseDurationTracking).
 */
fun browseAnalytics(
    eventLabel: JJEventAnalytics.EventLabel,
    eventCategory: JJEventAnalytics.EventCategory,
    params: Map<String, Any?> = emptyMap()
) {
    EventReportManager.record(eventLabel.value, eventCategory.value, params)
}
