package com.brarofen.usercenter.userhome.entity

/**
 * giftWallAll may be null while suitList never is; type selects which one applies.
 */
data class GiftWallAllAndSuitBean (
    val type: Int,     //类型  0获得最多的礼物   1获得最多的礼物套装
    val giftWallAll: GiftWallAllData?, //type: 0  获得最多的礼物
    val suitList: List<GiftWallSuitData>     //type : 1    获得最多的礼物套装
)
