/*
 * Wraps one page of lineup data with an integer code and an untyped msg.
 */
package com.brarofen.post.bean

data class JavaTxcHomeLineUpBean(
    val code: Int,
    val `data`: JavaTxcHomeLineUpData,
    val msg: Any
)
