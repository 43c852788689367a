/*
 * Recursive tab node whose list holds more AchieveTabEntity values, forming a tree; an empty
 * default list ends nesting.
 */
package com.brarofen.usercenter.userhome.entity

data class AchieveTabEntity(
    val id: Int = 0,
    val is_show: Int = 0,
    val name: String = "",
    val list: List<AchieveTabEntity> = emptyList(),
)
