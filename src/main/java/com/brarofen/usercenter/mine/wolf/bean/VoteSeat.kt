/*
 * Immutable record of one seat in a vote: seat number, role id, colour string, badge flag and
 * icon, and vote targets held as one string.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class VoteSeat(
    /**
     * 座位号
     */
    val seatNo: Int,
    /**
     * 角色id
     */
    val roleId: Int,
    /**
     * 相邻颜色
     */
    val bgColor: String,
    /**
     * 是否有警徽
     */
    val police: Boolean,
    /**
     * 警徽编号
     */
    val policeIcon: String,
    /**
     * 投票对象
     */
    val voteSeats: String
)
