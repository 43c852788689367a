/*
 * Pairs a code and an untyped msg with a list of tag beans.
 */
package com.brarofen.post.bean

data class JavaTxcLineUpTagListBean(
    val code: Int,
    val data: List<JavaTxcLineUpTagBean>,
    val msg: Any
)
