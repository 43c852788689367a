/*
 * Immutable holder for one home tab's id, title, default text and add permission.
 */
package com.brarofen.post.bean

data class TxcHomeTabInfo(
    val defaultComment: String = "",
    val id: Int = 0,
    val title: String = "",
    val canAdd: Boolean = false
)
