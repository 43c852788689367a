/*
 * Per-user record where every field has a default; nickName, togetherCount, inGame and follow are
 * var, so they can change after construction.
 */
package com.brarofen.yuewan.entity

/**
 * Because every parameter has a default, the JVM also gets a no-argument constructor.
 */
data class WolfTogetherPlayUser(
    val headImg: String = "",
    val gameType: Int = 0,
    val gameName: String = "",
    var nickName: String = "",
    val ratingName: String = "",
    val sex: Int = 0,
    val userId: Int = 0,
    var togetherCount : Int = 0,
    val roomId : Int = 0,
    val cid : Int = 0,
    var inGame : Boolean = false,
    var follow: Boolean = false
)
