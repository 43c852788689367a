/*
 * Bundles banner config, season, tag entries and default text into one value.
 */
package com.brarofen.post.bean

data class JavaTxcHomeBannerData(
    val configMap: JavaTxcHomeBannerConfigData,
    val season: String,
    val tagInfoList: List<TagInfo>,
    val defaultText: String
)
