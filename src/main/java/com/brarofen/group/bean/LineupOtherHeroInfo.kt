package com.brarofen.group.bean

/**
 * 阵容其他英雄
 */
data class LineupOtherHeroInfo(

    /**
     * 英雄列表
     */
    val heroInfoList: List<HeroInfo>
)
