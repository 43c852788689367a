/*
 * Bundles a non-null list of GameLoadingTip entries with an integer orderNum value.
 */
package com.brarofen.game.bean

data class LeyuanLoadingTips(
    val tips: List<GameLoadingTip>,
    val orderNum: Int,
)
