/*
 * Room list item read from JSON through Gson, carrying status, player count, coin requirement,
 * title, description, image strings and a url.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key equals its property name, so renaming a property keeps its JSON key;
 * imgs is nullable with no default, and coinNum is a nullable string.
 */
data class FollowUpRoomListItemDataResp(
    @SerializedName("roomStatus")
    val roomStatus: Int = 0, // 1：开播 0：收播
    @SerializedName("imgs")
    val imgs: List<String>?,
    @SerializedName("maxGamer")
    val maxGamer: Int = 0,// 房间人数
    @SerializedName("coinNum")
    val coinNum: String? = null,// 金币数量
    @SerializedName("isCoin")
    val isCoin: Boolean = false,// 是否需要金币
    @SerializedName("roomId")
    val roomId: Int = 0,// 房间id
    @SerializedName("roomName")
    val roomName: String = "",//房间标题
    @SerializedName("roomDesc")
    val roomDesc: String = "",//房间描述
    @SerializedName("cid") val cid: Int = 0,//房间cid
    @SerializedName("is_u3d")
    val is_u3d: Int = 0, // 0非u3d   1有u3d
    @SerializedName("url")
    val url: String = ""
)
