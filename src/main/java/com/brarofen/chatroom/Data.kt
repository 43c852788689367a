/*
 * Immutable home payload grouping items, user, parties, matches, task, lottery info and hasRoom.
 */
package com.brarofen.chatroom

data class Data(
    val homeItems: List<HomeItem>,
    val homeUser: HomeUser,
    val hotParty: List<HotParty>,
    val gameMatchs: List<GameMatch>,
    val userTask: UserTask,
    val lotteryUpdateInfo: lotteryInfo,
    val hasRoom: Int
)
