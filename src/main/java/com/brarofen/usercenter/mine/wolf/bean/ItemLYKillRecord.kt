package com.brarofen.usercenter.mine.wolf.bean

/**
 * A missing result defaults to false, so it reads as a loss.
 */
class ItemLYKillRecord(
    val result: Boolean = false,//是否胜利
    val isMvp: Boolean = false,//是否MVP
    val professions: Int = 0,//职业
    val professionsImg: String? = null,//职业图标
    val professionsName: String? = null,//职业名字
    val professionsColor: String? = null,//文本颜色
    val templateId: Int = 0,//游戏模式
    val templateName: String? = null,//游戏名字
    val gameStartTime: String? = null,//游戏开始时间
    val gameEndTime: String? = null//游戏结束时间
)
