/*
 * Result page holding a nullable list of TxcSearchResult groups, plus hasNext, searchAfter and
 * total.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchResultData(
        val hasNext: Boolean,
        val list: List<TxcSearchResult>?,
        val searchAfter: String,
        val total: Int
)
