/*
 * Describes one search list row; viewType picks the row delegate and searchInfo holds its content.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchTypeItem(
    val viewType: Int,
    val isRecommend: Boolean, //是否为热门推荐
    val titleType: Int,
    val infoType: Int? = 0,
    val searchInfo: TxcSearchInfo? = null
)
