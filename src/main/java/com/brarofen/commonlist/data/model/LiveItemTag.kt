package com.brarofen.commonlist.data.model

/**
 * @Desc: 直播标签
 */
data class LiveItemTag(
    val id: Int = 0,
    val name: String? = null,
    val color: String? = null,
)
