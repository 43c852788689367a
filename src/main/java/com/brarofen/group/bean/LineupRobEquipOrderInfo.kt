package com.brarofen.group.bean

/**
 * 阵容抢装备顺序推荐
 */
data class LineupRobEquipOrderInfo(

    /**
     * 装备信息列表
     */
    val equipmentList: List<Equipment>
)
