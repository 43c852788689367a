/*
 * Wraps a non-null list of Task entries, each carrying its own prize list.
 */
package com.brarofen.game.bean

data class LYReceiverPrizeResp(
    val taskList: List<Task>
)
