/*
 * Holds the play and toast settings for one gameType. Only lock is mutable, and it defaults to 0.
 */
package com.brarofen.yuewan.entity

data class PlayLimit(
        /**
         * 能否玩法
         */
        val canPlay: Int,
        /**
         * 是否弹出“不能使用”的 toast，
         */
        val canToast: Int,
        val gameType: Int,
        val lockToast: String,
        val unLockToast: String,
        val questToast: String,
        /**
         * 是否未解锁
         */
        var lock: Int = 0,
)
