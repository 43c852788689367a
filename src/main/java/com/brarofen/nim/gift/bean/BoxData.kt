/*
 * One user's avatar, name and uid with that user's Gift list.
 */
package com.brarofen.nim.gift.bean

data class BoxData(
    val avatar: String,
    val gifts: List<Gift>,
    val name: String,
    val uid: Int
)
