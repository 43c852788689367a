/*
 * Describes a game character by its name, tier name and tier icon.
 */
package com.brarofen.commonlist.data.model

data class GameRole(
    val name: String? = null, // 角色名
    val tier: String? = null, // 梯队名称
    val tier_icon: String? = null, // 梯队图标
)
