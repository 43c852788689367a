/*
 * Converts NIM recent-contact data into ConversationInfo objects and derives flags and codes from
 * it. isMineLive combines a conversation's notification attachment with the team record returned
 * by the team service; the other helpers are stateless mappings.
 */
package com.brarofen.nim.utils

import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.brarofen.nim.ui.data.model.ConversationInfo

object ConversationUtils {
    // 判断会话是否为已解散或已不在其中的群
    fun isMineLive(conversationInfo: ConversationInfo): Boolean {
        // Only notification attachments are inspected, so any other attachment yields false; a
        // dismiss notice returns true before the team lookup.
        if (conversationInfo.attachment is NotificationAttachment) {
            val attachment = conversationInfo.attachment as NotificationAttachment
            if (attachment.type == NotificationType.DismissTeam) {
                //    解散群
                return true
            }
            // Kick and leave notices count only when this record exists and reports the current
            // account as not a member.
            val team = NIMSDK.getTeamService().queryTeamBlock(conversationInfo.contactId)
            //群踢人或退群
            if ((attachment.type == NotificationType.KickMember || attachment.type == NotificationType.LeaveTeam) && team != null && team.isMyTeam == false) {
                return true
            }
        }
        return false

    }

    @JvmStatic
    fun convertConversationInfo(list: List<RecentContact>): MutableList<ConversationInfo> {
        return list.map {
            ConversationInfo(it)
        }.toMutableList()
    }

    /**
     * IM转化成业务定义的会话类型
     */
    @JvmStatic
    fun getSessionType(sessionTypeEnum: SessionTypeEnum?): Int {
        // Team maps to 1; null and every other session type map to 0.
        if (sessionTypeEnum == null) {
            return 0;
        } else if (sessionTypeEnum ==SessionTypeEnum.Team) return 1;
        return 0;
    }

    @JvmStatic
    fun listIsolateBy(list: MutableList<Int>?, isolate: String): String {
        try {
            // For example [3, 7] with "," gives "3,7"; null or empty lists give an empty string.
            return if (list?.isNotEmpty() == true) list.joinToString(isolate) else ""
        } catch (e: Exception) {

        }
        return ""
    }
}
