/*
 * Holds a captain's newcomer-task reminder: user and captain names and avatars, a money value, and
 * gift tiers that each pair a captain gift and a user gift with their own money and complet
 * values.
 */
package com.brarofen.nim.bean

data class CaptainNewcomerTaskRemindBean(
    val uid:String,
    val captain_nickname:String,
    val captain_avtar:String,
    val nickname:String,
    val avtar:String,
    val money:Int,
    val gift:List<GiftInfo>
){
    data class GiftInfo(
        val money:Int,
        val captain_gift:CaptainGift,
        val user_gift:UserGift,
        val complet:Int
    )

    data class CaptainGift(
        val title:String,
        val icon:String
    )

    data class UserGift(
        val title:String,
        val icon:String,
        val num:Int
    )
}
