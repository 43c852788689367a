/*
 * Holds a mark string and a required TypeId33Type117KtvData; only mark has a default.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type117Data(
    val mark: String? = "",
    val data: TypeId33Type117KtvData
) {
}
