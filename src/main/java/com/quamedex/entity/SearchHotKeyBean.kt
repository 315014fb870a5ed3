package com.quamedex.entity

/**
 * Hot search words, shown one per flipper page in list order.
 */
data class SearchHotKeyBean(
    val items: List<Item>? = arrayListOf()
) {
    data class Item(
        val searchContent: String? = ""
    )
}
