/*
 * Pairs a nullable title and message with a user list that starts empty; it is Serializable.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class AmnestyInfoBean(
    val title: String?,
    val msg: String?,
    val list: List<AmnestyUserBean> = arrayListOf()
) : Serializable
