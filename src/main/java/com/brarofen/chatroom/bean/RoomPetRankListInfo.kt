/*
 * Holds one user's entry in a pet ranking: nickname, uid, rank, the pet's vitality text and level
 * name, its images and an optional award list.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments; received and isOpen are var and
 * can change after construction.
 */
data class RoomPetRankListInfo(
    val nickname: String = "",                      //用户昵称名
    val uid: Int = 0,                               //用户uid
    val vitality: String = "0",                     //宠物活力值
    val avatar: String = "",                        //应该是头像
    val rank: Int = 0,                              //排名
    val name: String = "",                        //宠物等级
    val cid: Int = 0,                               //宠物id
    var received: Boolean = true,                   //0表示可领取1表示不可领取
    val pic: String = "",
    val pic_large: String = "",
    var isOpen: Boolean = false,
    val awards: List<RoomPetAwardBean>? = null,
) : Serializable
