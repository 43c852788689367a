package com.brarofen.chatroom.bean

/**
 * Only pushTeacher and hidePushTeacher can change; every field needs a value.
 */
data class RoomInfo(
    var pushTeacher: Boolean, // 在线房推送老师
    val rewardInfo: RewardInfo, // 打赏信息
    val roomBgImg: Int, // 房间背景图
    val roomName: String, // 房间名称
    val roomType: Int, // 房间类型
    val roomTypes: List<RoomType>,
    var hidePushTeacher: Boolean // true 需要隐藏推荐老师  false 不用隐藏推荐老师
)
