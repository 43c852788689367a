/*
 * Pairs default text with the list of TxcSearchTab entries for this configuration.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchConfigData(
        val defaultText: String,
        val searchTabList: List<TxcSearchTab>
)
