/*
 * Holds one followed user with a mutable follow flag (0 followed, 1 not) that the adapter reads
 * through isFollowRoom and the two actions set in place. Because follow is a constructor property,
 * changing it also changes equals and hashCode.
 */
package com.brarofen.usercenter.mine.follow

data class MineUserFollowEntity(
    val uid: Int,
    val nickname: String,
    val avatar: String,
    val sex: Int,
    val age: Int,
    val vipicon: String,
    val gameicon: List<String>,
    /**
     * 关注状态
     * 0 已关注
     * 1 未关注
     */
    var follow: Int = 0,
) {
    /**
     * 是否关注了房间
     */
    val isFollowRoom: Boolean
        get() {
            return follow == 0
        }

    /**
     * 关注房间
     */
    fun followRoomAction() {
        follow = 0
    }


    /**
     * 取消关注房间
     */
    fun cancelFollowRoomAction() {
        follow = 1
    }
}
