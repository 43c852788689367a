/*
 * Holds one area tag entry. type and id match the types of getHallListLiveData's areaTag query
 * parameters.
 */
package com.brarofen.commonlist.data.model

data class AreaTag(
    val type: String? = null,
    val id: Int = 0,
    val title: String? = null,
    // 用于标记是否被选中
    var selected: Int = 0
)
