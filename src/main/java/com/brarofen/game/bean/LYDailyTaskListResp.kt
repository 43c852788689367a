/*
 * Groups nullable DailyTask lists for daily and weekly tasks with nullable DailyBanner entries.
 */
package com.brarofen.game.bean

data class LYDailyTaskListResp(
    val dailyTaskList: List<DailyTask>?,
    val weekTaskList: List<DailyTask>?,

    val banners: List<DailyBanner>?,
)
