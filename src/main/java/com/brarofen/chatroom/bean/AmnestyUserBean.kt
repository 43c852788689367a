/*
 * Holds one user's avatar, name, uid and typeid; it is Serializable so it can sit in
 * AmnestyInfoBean's list.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class AmnestyUserBean(val avatar: String?, val name: String?, val uid: Int, val typeid: Int) : Serializable
