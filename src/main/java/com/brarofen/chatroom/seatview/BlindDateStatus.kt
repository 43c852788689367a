/*
 * Defines the integer stage codes of a blind-date round, from 0 not started to 3 final selection.
 */
package com.brarofen.chatroom.seatview

object BlindDateStatus {
    /**
     * 未开始
     */
    const val NO_START_STAGE = 0

    /**
     * 才艺阶段
     */
    const val TALENT_STAGE = 1

    /**
     * 初选阶段
     */
    const val PRIMARY_ELECT_STAGE = 2

    /**
     * 终选阶段
     */
    const val FINAL_ELECT_STAGE = 3
}
