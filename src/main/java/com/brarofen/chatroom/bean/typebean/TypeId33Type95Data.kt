/*
 * Content text with a user's string uid, name, name color and icon.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type95Data(
    val typeid: Int,
    val content: String,
    val user_icon: String,
    val user_name: String,
    val uid: String,
    val user_name_color: String
)
