/*
 * Describes one group; all fields have defaults, so it can be built with no arguments.
 */
package com.brarofen.usercenter.userhome.entity

data class GroupInfoEntity(
    val id: Int = 0,
    val groupName: String = "",
    val groupCover: String = "",
    var fansName: String = "",
    val members: Int = 0,
    var type: Int = 0) {
}
