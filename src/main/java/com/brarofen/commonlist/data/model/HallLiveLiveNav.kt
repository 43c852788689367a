package com.brarofen.commonlist.data.model

/**
 * @Desc: 首页导航数据模型
 */
data class HallLiveLiveNav(
    val id: Int = 0,
    val title: String? = null
)
