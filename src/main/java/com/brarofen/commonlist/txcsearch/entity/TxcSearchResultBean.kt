/*
 * Wraps TxcSearchResultData together with an integer code and a message string.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchResultBean(
        val code: Int,
        val `data`: TxcSearchResultData,
        val msg: String
)
