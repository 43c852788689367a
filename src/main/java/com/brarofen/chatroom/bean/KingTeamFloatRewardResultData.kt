package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 战队悬浮奖励结果数据
 */
data class KingTeamFloatRewardResultData(
    var remain_num: Int = 0,
    var award_list: List<KingTeamFloatRewardResultItemData> = emptyList()
) : Serializable
