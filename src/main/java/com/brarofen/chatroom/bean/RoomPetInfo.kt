package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * desc ：房间宠物信息
 */
data class RoomPetInfo constructor(
    val name: String = "", // 宠物名字
    val nameEdited: Int = 0, // 是否编辑
    val renamePrice: Int = 0, // 改名价格
    val daily: RoomPetLevel?,
    val month: RoomPetLevel?,
    val userLeftLotteryTimes: String = "", // 用户剩余抽奖次数
    val poolLeft: Int = 0, // 池子剩余
    val poolLevel: Int = 0, // 池子等级
    val criticButton: Boolean = false, // 是否显示暴击
    val consumedOK: Boolean = false,
    val canEditName: Boolean = false, // 是否可编辑名字
    val detailSvgaFlow: List<String> = emptyList(),
    val animateFlow: List<String> = emptyList(),
    val vapMD5: String = "",
    val petAnimation: List<String> = emptyList(),
    val petAnimationMd5: String = "",
    val transformedEntry: Boolean = false,
    val freeFeeding: Boolean = false,
    val emptyFlag: Boolean = false,
    val canCustomLotteryTimes: Boolean = false,
    val bgImg: String = "",
    val levelIcon: String = "",
    val lotteryPoolBox: String = "",
    val lotterySvga: String = ""

) : Serializable {

}
