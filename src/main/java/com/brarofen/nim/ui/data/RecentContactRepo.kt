/*
 * Wraps the NIM message service for team recent-contact sessions: creating an empty one, deleting
 * one and looking one up. The lookup bridges the SDK's callback-based queryMySession into a
 * suspend call through suspendCoroutine. queryRecentIdByTeamId then runs that call on the IO
 * dispatcher and reports any failure as null instead of throwing.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RecentSession
import com.brarofen.nim.ui.data.model.ConversationInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RecentContactRepo {
    fun queryRecentContactTeam(contactId: String) {
        // The new team session is stamped with the current time.
        NIMSDK.getMsgService().createEmptyRecentContact(contactId, SessionTypeEnum.Team, 0L, System.currentTimeMillis(), true, true)
    }

    fun deleteRecentContact(recentContact: ConversationInfo) {
        // The Team session type is always used, whatever kind of conversation is passed in.
        NIMSDK.getMsgService().deleteRecentContact2(recentContact.contactId, SessionTypeEnum.Team)
    }

    suspend fun queryRecentIdByTeamId(teamId: String): ConversationInfo? {
        return withContext(Dispatchers.IO) {
            try {
                val sessionItem = queryRecentIdByTeamIdBySdk(teamId)
                ConversationInfo(sessionItem as RecentContact)
            } catch (e: Exception) {
                // Failures from the SDK bridge and from the cast above are logged, and the method
                // returns null instead of throwing.
                e.printStackTrace()
                null
            }
        }
    }

    private suspend fun queryRecentIdByTeamIdBySdk(teamId: String): ConversationInfo = suspendCoroutine {
        // The session id is built as "team|" followed by the team id.
        NIMSDK.getMsgService().queryMySession("team|$teamId").setCallback(object : RequestCallback<RecentSession> {
            override fun onSuccess(result: RecentSession?) {
                if (result != null) {
                    it.resume(ConversationInfo(result.toRecentContact()))
                } else {
                    it.resumeWithException(IllegalArgumentException())
                }
            }

            // The failure code is dropped, so a failed request looks the same as a null result: a
            // bare IllegalArgumentException.
            override fun onFailed(code: Int) {
                it.resumeWithException(IllegalArgumentException())
            }

            override fun onException(exception: Throwable) {
                // suspendCoroutine allows only one resume, and each callback path resumes exactly
                // once.
                it.resumeWithException(exception)
            }
        })
    }
}
