/*
 * Immutable value holder with a user's integer uid, name, name color and icon, plus title,
 * content, tips and button text.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type94Data(
    val typeid: Int,
    val uid: Int,
    val button: String,
    val content: String,
    val tips: String,
    val title: String,
    val user_icon: String,
    val user_name: String,
    val user_name_color: String
)
