/*
 * Pairs an integer default_index with a list of AchieveTabEntity tabs, both defaulting to zero or
 * empty.
 */
package com.brarofen.usercenter.userhome.entity

data class AchieveTabsData(
    val default_index: Int = 0,
    val type_list: List<AchieveTabEntity> = emptyList(),
)
