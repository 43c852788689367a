/*
 * Immutable review response for one game: room, game id, mode and MVP, plus a nullable settlement
 * Reply and a nullable list of Review entries.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class WerewolfReviewResp(
    /**
     * 房间号
     */
    val roomNum: String,
    /**
     * 游戏id
     */
    val gameId: String,
    /**
     * 游戏玩法
     */
    val gameType: Int,
    /**
     * 	游戏MVP
     */
    val gameMvp: Int,
    /**
     * 本局结算
     */
    val reply: Reply?,
    /**
     * 复盘列表
     */
    val review: List<Review>?,
)
