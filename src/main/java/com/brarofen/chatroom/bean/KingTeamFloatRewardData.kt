/*
 * Serializable set of six mutable fields, each defaulting to zero or an empty string.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingTeamFloatRewardData (
    var stage: Int = 0,
    var text: String = "",
    var countdown: Int = 0,
    var showIcon: Int = 0,
    var remain_num: Int = 0,
    var cid: Int = 0
) : Serializable
