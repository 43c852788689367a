/*
 * Pairs a response code with its required, non-null banner data.
 */
package com.brarofen.post.bean

data class JavaTxcHomeBannerBean(
    val code: Int,
    val data: JavaTxcHomeBannerData
)
