/*
 * Immutable live room snapshot; title, channel and token have no defaults, so every constructor
 * call must pass them, even as null.
 */
package com.brarofen.commonlist.data.model

data class RoomInfo(
    val fid: Int = 0,              //主播用户ID(场景Id)
    val cid: Int = 0,              //房间或者频道ID（直播配置的cid）
    val title: String?,            //直播间标题
    val channel: String?,          //频道的名字
    val typeid: Int = 0,           //直播间游戏类型(0为未知)
    val fleet_num: Int = 0,
    val token: String?,
    val data_type: Int = 0         //当前用户直播间状态（0为未直播状态）
)
