/*
 * Holds two integer counts plus a list of AchieveEntity items; every field defaults, so a
 * no-argument instance is empty.
 */
package com.brarofen.usercenter.userhome.entity

data class AchieveData(
    val light_num: Int = 0,
    val no_light_num: Int = 0,
    val list: List<AchieveEntity> = emptyList(),
)
