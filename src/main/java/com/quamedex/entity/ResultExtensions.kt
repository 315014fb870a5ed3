package com.quamedex.entity

/**
 * 获取列表中的单张图片
 */
fun Result.getMultiPic(position: Int): String {
    val covers = coverImgUrls
    val attributeImages = attributeDataImgUrls
    // Positions index the cover images first, then the attribute images: with 2 covers, position
    // 3 reads attribute image 1. Without covers the position reads the attribute images directly.
    // Any out-of-range position gives an empty string.
    return if (!covers.isNullOrEmpty()) {
        if (position in covers.indices) {
            covers[position]
        } else {
            attributeImages?.getOrNull(position - covers.size) ?: ""
        }
    } else {
        attributeImages?.getOrNull(position) ?: ""
    }
}

/**
 * The same as [Result.getMultiPic], for callers that pass the item as an argument.
 */
@JvmName("getMultiPicOf")
fun getMultiPic(item: Result, position: Int): String = item.getMultiPic(position)

/**
 * 是否为6图（imgType 1 为6图，其余为3图）
 */
fun Result.is6Pic(): Boolean = this.imgType == 1

/**
 * Whether a header item has to precede this one.
 */
fun Result.needHeader(): Boolean = this.needHeader

/**
 * 是否为推荐的3图账号
 */
fun Result.isRecommendValor(): Boolean = this.isFirstData && !this.is6Pic()

/**
 * Complements isRecommendValor for the first item: the six-picture layout.
 */
fun isRecommendOther(item: Result): Boolean = item.isFirstData && item.is6Pic()
