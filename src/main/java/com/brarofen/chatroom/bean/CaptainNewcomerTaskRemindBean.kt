/*
 * Immutable reminder data: uid plus nickname and avatar fields for the user and the captain, a
 * money amount, and a list of gift entries.
 */
package com.brarofen.chatroom.bean

data class CaptainNewcomerTaskRemindBean(
        val uid: String,
        val captain_nickname: String,
        val captain_avtar: String,
        val nickname: String,
        val avtar: String,
        val money: Int,
        val gift: List<GiftInfo>
) {
    /**
     * Each entry pairs a money value and a complet value with one captain gift and one user gift.
     */
    data class GiftInfo(
            val money: Int,
            val captain_gift: CaptainGift,
            val user_gift: UserGift,
            val complet: Int
    )

    /**
     * Unlike CaptainGift, the user gift also carries a num count.
     */
    data class UserGift(
            val title: String,
            val icon: String,
            val num: Int
    )

    data class CaptainGift(
            val title: String,
            val icon: String
    )
}
