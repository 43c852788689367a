package com.brarofen.group.bean

/**
 * 阵容海克斯buff
 */
data class LineupHexBuffInfo(

    /**
     * 推荐列表
     */
    val recommendList: List<BuffInfo>?,

    /**
     * 替换列表
     */
    val replaceList: List<BuffInfo>?
)
