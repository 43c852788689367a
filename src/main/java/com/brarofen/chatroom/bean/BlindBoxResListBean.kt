/*
 * Serializable wrapper around a nullable list of BlindBoxResBean that defaults to an empty list.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class BlindBoxResListBean(val list:List<BlindBoxResBean>? = emptyList()):Serializable
