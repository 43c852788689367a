/*
 * Bundles home items, the user, parties, game matches, the task, lottery update info and an
 * integer hasRoom, all non-null.
 */
package com.brarofen.yuewan.entity

data class Data(
    val homeItems: List<HomeItem>,
    val homeUser: HomeUser,
    val hotParty: List<HotParty>,
    val gameMatchs: List<GameMatch>,
    val userTask: UserTask,
    val lotteryUpdateInfo: lotteryInfo,
    val hasRoom: Int
)
