/*
 * Carries a type id, a single flag and a list of subscribed ids.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type115GoType1(
    val type_id: Int,
    val is_single: Boolean,
    val subscribe_list: List<Int>
) {
}
