/*
 * Carries the exchange item list with remaining count, price and lottery settings.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * icons may be null; lotterySvga and canCustomLotteryTimes are var, reassignable after
 * construction.
 */
data class RoomPetExchangeData(
        val list: List<RoomPetExchangeItem> = emptyList(),
        val starIcon: String = "",
        val left: Int = 0,
        val price: Int = 0,
        val canLotteryTimes: String = "",
        val icons: RoomPetIcons? = null, //宠物图标
    var lotterySvga: String? = "",
    var canCustomLotteryTimes: Boolean = false
) : Serializable
