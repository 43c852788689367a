/*
 * Pairs text with a color string; both default to empty, so it can be built with no arguments.
 */
package com.brarofen.chatroom.bean

data class MagicContentArr(
    val txt: String = "",
    val color: String ="" // 颜色
)
