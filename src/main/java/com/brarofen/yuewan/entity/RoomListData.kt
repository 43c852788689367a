/*
 * Groups room list data: an optional created room, several optional room lists and a rank payload.
 */
package com.brarofen.yuewan.entity

/**
 * Only createRoomInfo is reassignable; showType and recUpdateTime have no defaults and must be
 * passed.
 */
data class RoomListData(
    var createRoomInfo: WolfTablesListBean.DataBean? = null,
    val otherRoomInfos: List<WolfTablesListBean.DataBean>? = null,
    val recommendRoomInfos: List<WolfTablesListBean.DataBean>? = null,
    val recTypes: List<WolfTablesListBean.DataBean>? = null,// 标签列表
    val togetherPlayInfo: List<WolfTablesListBean.DataBean>? = null,// 一起嗨
    val friendPlayInfo: List<WolfTablesListBean.DataBean>? = null,// 好友在玩
    val permanentRankData: PermanentRankData? = null,
    val showType:Any?,
    val recUpdateTime:Any?,
)
