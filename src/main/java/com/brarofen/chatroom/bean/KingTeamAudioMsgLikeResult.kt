/*
 * Serializable holder for a single like count, which defaults to zero.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingTeamAudioMsgLikeResult(
    var like_count: Int = 0,
) : Serializable
