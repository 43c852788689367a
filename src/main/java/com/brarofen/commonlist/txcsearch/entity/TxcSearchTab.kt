/*
 * Pairs a numeric id with a display name for one search tab.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchTab(
    val id: Int,
    val name: String
)
