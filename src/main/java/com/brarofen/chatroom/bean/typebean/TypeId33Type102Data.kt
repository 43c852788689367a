/*
 * Picture payload with width and height, plus an element list that defaults to empty.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type102Data (
    val pic: String,
    val width: Int,
    val height: Int,
    val item_list: List<Element> = emptyList()
)
