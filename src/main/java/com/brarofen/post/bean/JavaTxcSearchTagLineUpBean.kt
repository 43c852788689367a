/*
 * Wraps tag-lineup search data with a numeric code and a msg of any type.
 */
package com.brarofen.post.bean

data class JavaTxcSearchTagLineUpBean(
    val code: Int,
    val `data`: JavaTxcSearchTagLineUpData,
    val msg: Any
)
