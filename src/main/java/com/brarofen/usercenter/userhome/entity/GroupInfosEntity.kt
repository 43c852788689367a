/*
 * Wraps a response code and message around a nullable list of GroupInfoEntity.
 */
package com.brarofen.usercenter.userhome.entity

data class GroupInfosEntity(
    var code: Int = 0,
    val message: String? = "",
    val data: List<GroupInfoEntity>?
) {
}
