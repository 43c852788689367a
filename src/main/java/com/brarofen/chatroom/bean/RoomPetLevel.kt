package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 宠物等级信息
 */
data class RoomPetLevel constructor(
    val level: Int = 0,                 //当前等级
    val vitality: Long = 0,             //当前活力
    val diamond: Long = 0,              //当前送钻石活力
    val fleet: Long = 0,                //当前送船活力
    val giver: Long,                    //当前送礼物活力
    val confess: Long = 0,              //当前表白活力
    val feeding: Long = 0,              //当前照顾活力
    val levelMap: List<RoomPetLevelItem>?,  //等级 对应活力
    val maxMap: RoomPetLevelMax?,           //各项活力上限
    var currLevel: Int = 0
) : Serializable
