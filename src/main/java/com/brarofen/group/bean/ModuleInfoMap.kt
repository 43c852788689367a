package com.brarofen.group.bean

/**
阵容详情的详细信息
 */
data class ModuleInfoMap(
    val lineup_base_info: LineupBaseInfo,
    val lineup_author_info: LineupAuthorInfo,
    val lineup_core_component_info: LineupCoreComponentInfo,
    val lineup_hex_buff_info: LineupHexBuffInfo,
    val lineup_main_c_hero_info: LineupHeroInfo,
    val lineup_main_t_hero_info: LineupHeroInfo,
    val lineup_condition_info: LineupConditionInfo,
    val lineup_operate_info: LineupOperateInfo,
    val lineup_other_hero_info: LineupOtherHeroInfo,
    val lineup_rob_equip_order_info: LineupRobEquipOrderInfo,
    val lineup_count_info: LineupCountInfo,
    val lineup_dragon_road: LineupDragonRoadInfo,
    val lineup_goop_info: lineupGoopInfoData
)
