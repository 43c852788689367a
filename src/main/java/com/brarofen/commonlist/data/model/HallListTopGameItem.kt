package com.brarofen.commonlist.data.model

/**
 * @Package:        com.brarofen.commonlist.data.model
 * @ClassName:      HallListTopGameItem
 */
data class HallListTopGameItem(
    val title: String? = null,
    val typeid: String? = null,
    val total: Int = 0,
    val icon: String? = null,
    val icon_type: Int = 1,
    val click_type: Int,
    val gameType: Int,
    val is_u3d: Int
)
