/*
 * Cost type and money pair, identical in shape to RewardInfoBuild.
 */
package com.brarofen.chatroom.bean

data class RewardInfoUndercoverBuild(
    val costType: Int,
    val money: Int
)
