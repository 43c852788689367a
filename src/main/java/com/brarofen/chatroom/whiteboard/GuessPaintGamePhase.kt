package com.brarofen.chatroom.whiteboard

/**
 * 你画我猜比赛流程
 */
enum class GuessPaintGamePhase {
    /**
     * Reordering these constants changes their ordinal values.
     */
    PREPARE,/* 游戏准备时 */
    WORD_PICKING,/* 待选词阶段 */
    DRAW_START,/* 作画开始阶段 */
    GUESS_ENDING,/* 猜词结束阶段 */
    GAME_OVER /* 游戏结束 */
}
