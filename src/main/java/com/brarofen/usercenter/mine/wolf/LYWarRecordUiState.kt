/*
 * Immutable screen state whose defaults show zero counts and a preformatted "0%" rate until data
 * arrives.
 */
package com.brarofen.usercenter.mine.wolf

data class LYWarRecordUiState(
    val avatar: String = "",
    val userName: String = "",
    val userLevel: String = "",
    val userLevelIcon: String = "",
    val gameCount: Int = 0,
    val windPercent: String = "0%",
    val mvpCount: Int = 0,
    val score: Int = 0,
    val isLoading: Boolean = false //加载动画状态
)
