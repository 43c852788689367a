package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 宠物兑换结果
 */
data class RoomPetExchangeResult(
    val poolLeft: Int = 0,
    val userLeftLotteryTimes: String = "", //抽奖余额次数
    val list: List<RoomPetAwardBean> = emptyList(), //奖励列表
    val criticalSuccess: Boolean = false, //true暴击,false 非暴击
) : Serializable
