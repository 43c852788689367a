/*
 * Pairs an integer type id with a non-null message string.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type115GoType2(
    val type_id: Int,
    val message: String
) {
}
