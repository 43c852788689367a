/*
 * Wraps TxcSearchConfigData together with an integer code and a message string.
 */
package com.brarofen.commonlist.txcsearch.entity

data class TxcSearchConfigBean(
        val code: Int,
        val `data`: TxcSearchConfigData,
        val msg: String
)
