/*
 * Joins a voice meeting through the chat-room service from ARouterUtil, and does nothing when that
 * service is null.
 */
package com.brarofen.nim.utils

object VoiceMeetingUtils {


    /**
     *加入开黑所在的会议
     */
    fun joinVoiceMeeting(meetingId: String,teamId:String) {
        ARouterUtil.navigationChatRoomService()?.apply {
            meetingJoin(meetingId, teamId)
        }
    }


}
