/*
 * Immutable holder of lock state, play flags and prompt texts for one game type.
 */
package com.brarofen.chatroom.bean

data class WolfPlayLimit(//锁定信息
    val lock:Int=0,
    val gameType:Int,
    val canPlay: Int,
    val canToast: Int,
    val byLimitType: Int,
    val lockToast: String,// 锁定提示
    val questToast: String,// 任务
    val unLockToast: String,
    val useScoreLimit: Boolean, //是否使用积分
)
