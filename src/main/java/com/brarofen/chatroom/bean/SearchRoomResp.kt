/*
 * Gson response record; each SerializedName binds a JSON key, such as is_active, to a camelCase
 * property.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and Gson keeps these
 * values for absent keys.
 */
data class SearchRoomResp(
    @SerializedName("is_active") val isActive: Int = 0,
    @SerializedName("gold_val") val goldVal: Int = 0,
    @SerializedName("reward_type") val rewardType: Int = 0,
    @SerializedName("game_mode_val") val gameModeVal: String = "",
    @SerializedName("bgImg") val bgImg: String = "",
    @SerializedName("gold") val gold: Int = 0,
    @SerializedName("reward_time") val rewardTime: Int = 0,
    @SerializedName("game_mode") val gameMode: Int = 0,
    @SerializedName("ctime") val ctime: Int = 0,
    @SerializedName("typeid") val typeid: Int = 0,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("reward_money") val rewardMoney: Int = 0,
    @SerializedName("cid") val cid: Int = 0,
    @SerializedName("desc") val desc: String = "",
)
