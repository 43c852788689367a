/*
 * One group of search results; infoList can be null rather than empty.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchResult(
        val infoList: List<TxcSearchInfo>?,
        val infoType: Int,
        val typeName: String
)
