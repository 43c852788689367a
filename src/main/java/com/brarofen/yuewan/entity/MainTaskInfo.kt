/*
 * Holds one task's progress values, claim state and optional action and rewards; every field has a
 * default, and only finish can change.
 */
package com.brarofen.yuewan.entity

data class MainTaskInfo(
    val id: Int = 0,
    val userId: Int = 0,
    val missionId: Int = 0,
    val descp: String = "",
    val current: Boolean = false,
    val curProgress: Long = 0,
    val targetProgress: Long = 0,
    var finish:Boolean =false,
    val claimed: Int = 0,
    val homeAction: Int = 0,
    val homeActionParams: HomeActionParams? = null,
    val rewards: List<WolfRewardGood>? = null
)
