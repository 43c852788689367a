package com.brarofen.usercenter.userhome.entity

/**
 * @param charmBaseScore 基础魅力分
 * @param charmScore 魅力分合计
 * @param charmIcon 魅力等级图标
 * @param charmLevel 魅力等级
 * @param tempCharmLevel 魅力等级临时
 * @param nextCharmIconNew 下一等级图标
 * @param nextTotal 下一等级最小值
 * @param nextcharmIcon 下一等级图标
 * @param nextcharmLevel 下一等级等级
 * @param nextCharmName 下一等级名称
 */
data class UserCharmEntity(
    val charmBaseScore: Int = 0,
    val charmScore: Int = 0,
    val charmIcon: String = "",
    val charmLevel: Int = 0,
    val tempCharmLevel: String = "",
    val nextCharmIconNew: String = "",
    val nextTotal: Int = 0,
    val nextcharmIcon: String = "",
    val nextcharmLevel: Int = 0,
    val nextCharmName: String = ""
)
