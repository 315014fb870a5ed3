/*
 * Maps each tracked analytics event to a fixed seven-character code and a description string, so a
 * caller picks a constant and records its code. Codes are one letter followed by three two-digit
 * groups. Constants that belong to one funnel share the leading groups, such as A0101 for the
 * shelf exposure/detail pairs and A0102 for the order steps. The enum keeps no state beyond two
 * read-only properties and defines no lookup by code. Each code in the list appears exactly once,
 * so a map built from entries by code loses nothing.
 */
package com.quamedex.entity

/**
 * code is the compact value meant for storage or transport, and desc is a hyphen-separated label.
 * Both are fixed per constant and cannot change at runtime.
 */
enum class EventCodeEnum(val code: String, val desc: String) {

    /**
     * 游戏货架_转化分析相关（租+买）牌
     */
    ACCOUNT_SEAT_CONVERSION_EXPOSURE(
        "A010101",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8d27\u67b6\u66dd\u5149(\u9996\u9875\u4e3a\u4f60\u63a8\u8350)"
    ),
    /**
     * In the A0101 group an odd final number marks an exposure and the next even number marks
     * entering detail from the same placement, so A010101 pairs with A010102.
     */
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL(
        "A010102",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u8d27\u67b6\u8be6\u60c5(\u9996\u9875\u4e3a\u4f60\u63a8\u8350)"
    ),

    /**
     * A010103/A010104 repeat the exposure-then-detail split for another placement. The desc
     * differs from the first pair only inside the parentheses.
     */
    ACCOUNT_SEAT_CONVERSION_EXPOSURE_GAME(
        "A010103",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8d27\u67b6\u66dd\u5149(\u6e38\u620f\u8d27\u67b6\u5217\u8868\u9875)"
    ),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_GAME(
        "A010104",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u8d27\u67b6\u8be6\u60c5(\u6e38\u620f\u8d27\u67b6\u5217\u8868\u9875)"
    ),

    ACCOUNT_SEAT_CONVERSION_EXPOSURE_ATTRIBUTE(
        "A010105",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8d27\u67b6\u66dd\u5149(\u6e38\u620f\u8d27\u67b6\u5217\u8868\u9875\u70ed\u95e8\u88c5\u5907\u4e13\u533a)"
    ),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_ATTRIBUTE(
        "A010106",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u8d27\u67b6\u8be6\u60c5(\u6e38\u620f\u8d27\u67b6\u5217\u8868\u9875\u70ed\u95e8\u88c5\u5907\u4e13\u533a)"
    ),

    ACCOUNT_SEAT_CONVERSION_EXPOSURE_TOPIC(
        "A010107",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8d27\u67b6\u66dd\u5149(\u6e38\u620f\u8d27\u67b6\u5217\u8868\u9875\u8d27\u67b6\u4e3b\u9898\u4e13\u533a)"
    ),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_TOPIC(
        "A010108",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u8d27\u67b6\u8be6\u60c5(\u6e38\u620f\u8d27\u67b6\u5217\u8868\u9875\u8d27\u67b6\u4e3b\u9898\u4e13\u533a)"
    ),

    /**
     * The pairing stays aligned through the whole group: A010109 is the exposure and A010110 the
     * detail entry for the same placement.
     */
    ACCOUNT_SEAT_CONVERSION_EXPOSURE_SEARCH(
        "A010109",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8d27\u67b6\u66dd\u5149(\u641c\u7d22\u7ed3\u679c\u9875)"
    ),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_SEARCH(
        "A010110",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u8d27\u67b6\u8be6\u60c5(\u641c\u7d22\u7ed3\u679c\u9875)"
    ),

    ACCOUNT_SEAT_CONVERSION_EXPOSURE_VIDEO(
        "A010111",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8d27\u67b6\u66dd\u5149(\u89c6\u9891\u6d41)"
    ),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_VIDEO(
        "A010112",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u8d27\u67b6\u8be6\u60c5(\u89c6\u9891\u6d41)"
    ),

    /**
     * A010113/A010114 is the last pair, so a new placement in this group would take A010115 and
     * A010116 to keep odd and even aligned.
     */
    ACCOUNT_SEAT_CONVERSION_EXPOSURE_RECOMMEND(
        "A010113",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8d27\u67b6\u66dd\u5149(\u8d26\u53f7\u8be6\u60c5\u9875\u4e3a\u60a8\u63a8\u8350)"
    ),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_RECOMMEND(
        "A010114",
        "\u8d27\u67b6-\u79df\u53f7(\u51fa\u79df+\u4ea4\u6613)-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u8d27\u67b6\u8be6\u60c5(\u8d26\u53f7\u8be6\u60c5\u9875\u4e3a\u60a8\u63a8\u8350)"
    ),

    /**
     * 游戏货架_转化分析相关（购买）牌
     */
    ACCOUNT_SEAT_CONVERSION_CLICK_CREATE_ORDER(
        "A010201",
        "\u8d27\u67b6-\u8f6c\u5316\u5206\u6790-\u70b9\u51fb\u4e0b\u5355"
    ),
    ACCOUNT_SEAT_CONVERSION_CONFIRMED_ORDER(
        "A010202",
        "\u8d27\u67b6-\u8f6c\u5316\u5206\u6790-\u786e\u8ba4\u8ba2\u5355"
    ),
    /**
     * The final digit rises with each order step, from click through confirm to success, so
     * sorting A0102 codes gives the step order.
     */
    ACCOUNT_SEAT_CONVERSION_SUCCESS_ORDER(
        "A010203",
        "\u8d27\u67b6-\u8f6c\u5316\u5206\u6790-\u4e0b\u5355\u6210\u529f"
    ),

    /**
     * 游戏货架_转化分析相关（购买、租）牌
     */
    ACCOUNT_SEAT_CONVERSION_COLLECT_ORDER(
        "A010301",
        "\u8d27\u67b6-\u8f6c\u5316\u5206\u6790-\u6536\u85cf"
    ),

    /**
     * 帐号货架-夺宝相关牌
     */
    ACCOUNT_SEAT_LOTTERY_CONVERSION_PAGE_VIEW(
        "A020101",
        "\u8d27\u67b6-\u593a\u5b9d-\u8f6c\u5316\u5206\u6790-\u9875\u9762\u8bbf\u95ee"
    ),
    /**
     * The A02 group uses its middle digits for the stage: 01 for the page view, 02 for the order
     * steps and 03 for the payment steps.
     */
    ACCOUNT_SEAT_LOTTERY_CONVERSION_CLICK_CREATE_ORDER(
        "A020201",
        "\u8d27\u67b6-\u593a\u5b9d-\u8f6c\u5316\u5206\u6790-\u70b9\u51fb\u4e0b\u5355"
    ),
    ACCOUNT_SEAT_LOTTERY_CONVERSION_CONFIRM_ORDER(
        "A020202",
        "\u8d27\u67b6-\u593a\u5b9d-\u8f6c\u5316\u5206\u6790-\u786e\u8ba4\u4e0b\u5355"
    ),
    ACCOUNT_SEAT_LOTTERY_CONVERSION_CONFIRM_PAYMENT(
        "A020301",
        "\u8d27\u67b6-\u593a\u5b9d-\u8f6c\u5316\u5206\u6790-\u786e\u8ba4\u4ed8\u6b3e"
    ),
    ACCOUNT_SEAT_LOTTERY_CONVERSION_SUCCESS_PAYMENT(
        "A020302",
        "\u8d27\u67b6-\u593a\u5b9d-\u8f6c\u5316\u5206\u6790-\u4ed8\u6b3e\u6210\u529f"
    ),


    /**
     * 充值-充值-转化分析相关牌
     */
    RECHARGE_CONVERSION_PAGE(
        "R010101",
        "\u5145\u503c-\u5145\u503c-\u8f6c\u5316\u5206\u6790-\u8fdb\u5165\u5145\u503c\u9875"
    ),
    /**
     * Recharge follows the same layout, with R0101 for entering the page and R0102 for submitting.
     */
    RECHARGE_CONVERSION_CLICK_CREATE_ORDER(
        "R010201",
        "\u5145\u503c-\u5145\u503c--\u8f6c\u5316\u5206\u6790-\u63d0\u4ea4\u5145\u503c"
    ),

    /**
     * 用户登录-相关牌
     */
    USER_LOGIN_CONVERSION_PAGE(
        "L010101",
        "\u7528\u6237\u767b\u5f55-\u7528\u6237\u767b\u5f55-\u8f6c\u5316\u5206\u6790-\u6253\u5f00\u767b\u5f55\u5f39\u7a97"
    ),
    USER_LOGIN_CONVERSION_CLICK_SUBMIT_LOGIN(
        "L010201",
        "\u7528\u6237\u767b\u5f55-\u7528\u6237\u767b\u5f55--\u8f6c\u5316\u5206\u6790-\u63d0\u4ea4\u767b\u5f55"
    ),
    /**
     * A successful login is split by user type into L010202 and L010203, so a total of successful
     * logins has to count both codes.
     */
    USER_LOGIN_CONVERSION_LOGIN_SUCCESS_NEW_USER(
        "L010202",
        "\u7528\u6237\u767b\u5f55-\u7528\u6237\u767b\u5f55--\u8f6c\u5316\u5206\u6790-\u65b0\u7528\u6237\u7b2c\u4e00\u6b21\u767b\u5f55\u6210\u529f"
    ),
    USER_LOGIN_CONVERSION_LOGIN_SUCCESS_OLDER_USER(
        "L010203",
        "\u5145\u503c-\u5145\u503c--\u8f6c\u5316\u5206\u6790-\u8001\u7528\u6237\u767b\u5f55\u6210\u529f"
    ),

    /**
     * 广告-banner-相关牌
     */
    ADVERTISEMENT_BANNER_CONVERSION_PAGE(
        "G010101",
        "\u5e7f\u544a-banner-\u8f6c\u5316\u5206\u6790-\u5e7f\u544a\u66dd\u5149"
    ),
    /**
     * This last constant carries the terminating semicolon, so a new entry appended after it needs
     * a comma here and the semicolon moved to the new entry.
     */
    ADVERTISEMENT_BANNER_CONVERSION_USER_CLICK(
        "G010102",
        "\u5e7f\u544a-banner-\u8f6c\u5316\u5206\u6790-\u5e7f\u544a\u70b9\u51fb"
    );
}
