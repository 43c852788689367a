/*
 * Holds one followed room with a mutable follow flag, where 0 means followed and 1 not followed;
 * the two actions set the flag in place and isFollowRoom reads it back.
 */
package com.brarofen.usercenter.mine.follow

class MineRoomFollowEntity(
    val cid: Int,
    val typeid: Int,
    val channel_name: String,
    val title: String,
    val img: String = "",
    val host: String = "",
    val gameicon: String? = null,
    /**
     * 关注状态
     * 0 已关注
     * 1 未关注
     */
    var follow: Int = 0
) {
    companion object {
        val empty = listOf<MineRoomFollowEntity>()
    }

    /**
     * 是否关注了房间
     */
    val isFollowRoom: Boolean
        get() {
            // Any value other than 0, not only 1, reads as not followed.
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
