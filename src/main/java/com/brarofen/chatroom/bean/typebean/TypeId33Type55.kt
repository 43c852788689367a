/*
 * Serializable envelope with only typeid, type and cid, carrying no data payload.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class TypeId33Type55(
    val typeid: Int,
    val type: Int,
    val cid: Int,
) :
    Serializable//关闭下麦禁言
