package com.brarofen.group.bean

/**
 * 阵容操作信息列表
 */
data class LineupOperateInfo(
    /**
     * 操作信息列表
     */
    val operateInfoList: List<OperateInfo>
)
