/*
 * Player summary with game, MVP and score totals, win rate as text, and an optional list of
 * per-game records.
 */
package com.brarofen.usercenter.mine.wolf.bean

class LYKillRecordResp(
    val uid: String? = null,
    val avatar: String? = null,
    val name: String? = null,
    val gameLv: String? = null,//等级
    val gameLvImg: String? = null,//等级Img
    val gameCount: Int = 0,//游戏次数
    val mvpCount: Int = 0,//MVP次数
    val score: Int = 0,//积分
    val winPercent: String? = null,//胜率
    val list: List<ItemLYKillRecord>? = null,//狼人杀战绩
)
