/*
 * Immutable data holder bundling a nullable list of RecommendUserInfo with two nullable picture
 * strings.
 */
package com.brarofen.chatroom.bean.activityroom

data class SpeedRecommendData(
    val list: List<RecommendUserInfo>?,
    val small_gift_pic: String?,
    val big_gift_pic: String?
)
