package com.brarofen.usercenter.mine.follow

/**
 * Note: 关注/粉丝列表类型
 */
enum class FollowManagerType {

    /**
     * 大厅关注
     */
    RoomFollow,

    /**
     * 用户关注
     */
    UserFollow,

    /**
     * 用户粉丝
     */
    UserFans
}
