/*
 * Carries one required integer time value, which has no default, so every construction must supply
 * it.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type54Data(
    val time: Int
)//主播开启开启下麦禁言推送
