package com.brarofen.yuewan.entity

/**
 * 首页tab数据返回
 */
data class MainHomeTabBean(
    val error: Int,
    val error_msg: String,
    val open: Int,
    val banner: List<MainHomeBanner>,
    val nav: List<MainHomeFirstTabItem>
)
