/*
 * Groups five optional lists of WolfRoomItemBean.DataBean entries with two untyped values. Every
 * list defaults to null, but showType and recUpdateTime must be passed.
 */
package com.brarofen.commonlist.entity

data class RoomListData(
    //其他房间
    val otherRoomInfos: List<WolfRoomItemBean.DataBean>? = null,
    //推荐房间列表
    val recommendRoomInfos: List<WolfRoomItemBean.DataBean>? = null,
    //推荐类型列表
    val recTypes: List<WolfRoomItemBean.DataBean>? = null,
    //一起玩
    val togetherPlayInfo: List<WolfRoomItemBean.DataBean>? = null,
    //朋友正在玩
    val friendPlayInfo: List<WolfRoomItemBean.DataBean>? = null,
    val showType: Any?,
    val recUpdateTime: Any?,
)
