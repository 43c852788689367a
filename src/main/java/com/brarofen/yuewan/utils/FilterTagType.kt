package com.brarofen.yuewan.utils

/**
 * Chooses which persisted id set FollowRoomUtil reads or writes.
 */
enum class FilterTagType {

    PARTNER, //推荐陪玩筛选组
    GAME_WAY //推荐游戏方式组
}
