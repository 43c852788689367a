package com.brarofen.usercenter.userhome.entity

/**
 *获得最多音浪
 */
data class GiftWallAllData (
    val diamond: Int,   //礼物金额（钻石）
    val gift_id: Int,  //礼物id
    val last_gift_user: LastGiftUser,  //最近获得用户
    val light_time: Int,  //点亮时间
    val num: Int,  //礼物数量
    val pic: String,  //礼物头像
    val sort_grade: Int ,//排序
    val title: String  //礼物名称
)
