/*
 * Serializable payload with a required times flag and msg text, plus an optional nikeName that
 * defaults to null.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class TypeId33Type56Data(
    val times: Int,//1开启 0关闭
    val msg: String,//t天
    val nikeName: String? = null
) : Serializable
