/*
 * Wraps a search response: status code, result list and message.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchResultRecBean(
    val code: Int,
    val data: List<TxcSearchResult>,
    val msg: String
)
