package com.brarofen.usercenter.mine.leyuan.bean

/**
 * Stats stay nullable strings as received; only creditUrl defaults to empty, never null.
 */
data class BattleInfo(
    val gameLv: String?,//游戏等级
    val totalGame: String?,//总场数
    val winCount: String?,//胜场
    val mvpCount: String?,//mvp场数
    val winRate: String?,//胜率
    val credit: String?,//信誉
    val creditUrl: String = "",//信誉跳转地址
)
