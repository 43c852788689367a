package com.brarofen.commonlist.fragment.music.entity

/**
 * 用户魅力值信息
 */
data class UserCharmEntity(
    val charmBaseScore : Int = 0,   //基础魅力值
    val charmScore : Int = 0,      //当前魅力值（加成后的值）
    val charmIcon : String = "",    //当前魅力等级图标
    val charmLevel : Int = 0,      //当前魅力等级最小值
    val tempCharmLevel : String = "",// 魅力等级
    val nextCharmIconNew : String = "", //下一等级图标
    val nextTotal : Int = 0,        //下一等级总值（升级到下一等级需要的值）
    val nextcharmIcon : String = "",//下一等级图标
    val nextcharmLevel : Int = 0,   //下一等级最小值
    val nextCharmName : String = "" //下一等级的昵称
)
