package com.brarofen.chatroom.bean

/**
 * Unlike the Serializable beans beside it, this one is not Serializable, and no field has a
 * default.
 */
data class RoomPhpInfo(
    val cid: Int,
    val roomId: Int,
    val roomName: String,
    val roomType: Int,          //3 大视频房  4 纯文字房  5视频直播房 6直播房 8房间(永久弹唱)
    val gameType: Int,          //游戏的房间状态   1 文字房  2 语音房  3 视频房
    val gameTitle: String,
    val roomBgImg: Int,
    val roomTypes: List<PhpRoomType>,
    val rewardInfo: PhpRewardInfo
)
