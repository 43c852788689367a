/*
 * Pairs an optional vote log with a flag and a type.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class ChoseLog(
    val voteLog: VoteLog?,
    val idiot: Boolean,
    val type: Int
)
