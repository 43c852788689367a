/*
 * Wraps the NIM SDK's recent-contact queries and deletions, and the app's own HTTP contact
 * endpoints, in one singleton that offers callback, blocking and coroutine entry points. SDK
 * records are turned into ConversationInfo or ContractUserInfo before they are returned. Every
 * suspend function here switches to Dispatchers.IO itself, so callers may start them from the main
 * thread. HTTP calls pass through awaitResult, which runs the call via executeWithRetry and turns
 * HTTP errors, nonzero business codes and exceptions into a Failure instead of throwing.
 * getSessionList chains the suspending recent-contact query with a synchronous team lookup that
 * attaches team data.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.ui.data.model.ContactSelectorResp
import com.brarofen.nim.ui.data.model.ContactSelectorRespCopy
import com.brarofen.nim.ui.data.model.ContractUserInfo
import com.brarofen.nim.ui.data.model.ConversationInfo
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

object ConversationRepo {

    /**
     * 查询与contactId相关的最近联系人
     * @param contactId 联系人账号ID
     * @param sessionType 会话类型
     */
    @JvmStatic
    fun queryRecentContact(contactId: String, sessionType: SessionTypeEnum): ConversationInfo? {
        // Synchronous SDK lookup; a null record is returned as null, and a found record is
        // wrapped.
        val queryRecentContact = NIMSDK.getMsgService().queryRecentContact(contactId, sessionType)
        if (queryRecentContact != null) {
            return ConversationInfo(queryRecentContact)
        }
        return null
    }

    /**
     * 查询所有最近联系人
     */
    @JvmStatic
    fun queryRecentContacts(callback: RequestCallbackWrapper<List<ConversationInfo>>) {
        // Conversion happens inside the SDK callback; a null result is forwarded as an empty list,
        // while the code and exception are passed on unchanged.
        NIMClient.getService(MsgService::class.java).queryRecentContacts().setCallback(
            object : RequestCallbackWrapper<List<RecentContact>>() {

                override fun onResult(
                    code: Int,
                    result: List<RecentContact>?,
                    exception: Throwable?
                ) {
                    callback.onResult(code, result?.map {
                        ConversationInfo(it)
                    }?.toMutableList() ?: emptyList(), exception)
                }
            }
        )
    }

    suspend fun getSessionList(): List<ConversationInfo> = withContext(Dispatchers.IO){
        // Any failure of the query ends in an empty list, including an empty recent list, which
        // queryRecentContactsBlock turns into an exception.
        val contactList = try {
            queryRecentContactsBlock()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext emptyList<ConversationInfo>()
        }

        return@withContext try {
            // The team lookup blocks, so it stays inside the IO context; if it throws, the
            // contacts already fetched are discarded and an empty list is returned.
            fillTeamInfo(contactList.map { ConversationInfo(it) })
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList<ConversationInfo>()
        }
    }

    private fun fillTeamInfo(conversationInfoList: List<ConversationInfo>): List<ConversationInfo> {
        // Every contactId is sent, one-to-one sessions included; only entries whose id matches a
        // returned team get teamInfo. For example, contacts [a, t1] with teams [t1] set teamInfo
        // on t1 only, and a is left untouched.
        val teamIdList = conversationInfoList.map { it.contactId }
        val teamList = NIMSDK.getTeamService().queryTeamListByIdBlock(teamIdList)

        conversationInfoList.forEach {
            teamList.find { team ->
                it.contactId == team.id
            }?.let { itTeam ->
                it.teamInfo = itTeam
            }
        }
        return conversationInfoList
    }

    /**
     * Keeps every non-team session, plus team sessions whose teamInfo is present with isMyTeam
     * true. Any other team session is also deleted from the SDK's recent list, not only left out
     * of the result.
     */
    private fun filterSession(conversationInfoList: List<ConversationInfo>): List<ConversationInfo> {
        val list = mutableListOf<ConversationInfo>()
        conversationInfoList.forEach {
            if (it.sessionType == SessionTypeEnum.Team) {
                if (it.teamInfo != null && it.teamInfo?.isMyTeam == true) {
                    list.add(it)
                } else {
                    deleteSession(it.contactId, SessionTypeEnum.Team)
                }
            } else {
                list.add(it)
            }
        }
        return list
    }

    /**
     * 删除最近会话
     *
     * @param sessionId   联系人账号或群组号
     * @param typeEnum    会话类型
     */
    fun deleteSession(sessionId: String, typeEnum: SessionTypeEnum) {
        NIMSDK.getMsgService().deleteRecentContact2(sessionId, typeEnum)
    }

    /**
     * 删除最近会话
     * @param sessionId        联系人账号或群组号
     * @param typeEnum         会话类型
     * @param deleteTypeEnum   删除类型，分为仅删除最近会话，删除最近会话及其聊天记录，清空最近会话及其聊天记录
     * @param sendAck          是否发送已读回执
     */
    fun deleteSession(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        deleteTypeEnum: DeleteTypeEnum,
        sendAck: Boolean
    ) {
        NIMSDK.getMsgService().deleteRecentContact(sessionId, typeEnum, deleteTypeEnum, sendAck)
    }

    /**
     * Bridges the SDK callback to a suspend call; exactly one of the three callbacks resumes the
     * continuation. A null or empty list and a failure code both resume with a bare
     * IllegalArgumentException, so the numeric code is not kept.
     */
    private suspend fun queryRecentContactsBlock(): List<RecentContact> =
        suspendCoroutine { continuation ->
            NIMSDK.getMsgService().queryRecentContacts()
                .setCallback(object : RequestCallback<List<RecentContact>> {
                    override fun onSuccess(param: List<RecentContact>?) {
                        if (param.isNullOrEmpty()) {
                            continuation.resumeWithException(IllegalArgumentException())
                        } else {
                            continuation.resume(param)
                        }
                    }

                    override fun onFailed(code: Int) {
                        continuation.resumeWithException(IllegalArgumentException())
                    }

                    override fun onException(exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                })
        }

    /**
     * 查询最近联系人列表
     * @param limit 结果集最大个数限制
     */
    @JvmStatic
    fun queryRecentContacts(
        limit: Int,
        callback: RequestCallbackWrapper<List<ConversationInfo>>
    ) {
        NIMClient.getService(MsgService::class.java).queryRecentContacts(limit).setCallback(
            object : RequestCallbackWrapper<List<RecentContact>>() {

                override fun onResult(
                    code: Int,
                    result: List<RecentContact>?,
                    exception: Throwable?
                ) {
                    // A null result is passed on as an empty list, as in the unlimited overload.
                    callback.onResult(code, result?.map {
                        ConversationInfo(it)
                    }?.toMutableList() ?: emptyList(), exception)
                }
            }
        )
    }

    /**
     * 在最近联系人列表插入联系人记录
     * @param contactId   联系人账号
     * @param sessionType 会话类型
     * @param tag         标签
     * @param time        时间
     * @param saveToDB    true:立即存入数据库；false:不存入数据库
     * */
    @JvmStatic
    fun createEmptyRecentContact(
        contactId: String,
        sessionType: SessionTypeEnum,
        tag: Long,
        time: Long,
        saveToDB: Boolean
    ): ConversationInfo? {
        // A null from the SDK is returned as null; otherwise the new record is wrapped.
        val emptyRecentContact =
            NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
                contactId, sessionType, tag, time, saveToDB
            )
        if (emptyRecentContact != null) {
            return ConversationInfo(emptyRecentContact)
        }
        return null

    }

    suspend fun fetchContactList(): List<ContractUserInfo> =
        withContext(Dispatchers.IO) {
            // Each recent contact's id is looked up in NimUserInfoCache, and ids with no cached
            // user are dropped by filterNotNull, so the result can be shorter than the recent
            // list.
            val recentContacts = NIMSDK.getMsgService().queryRecentContactsBlock()
            return@withContext recentContacts.map {
                NimUserInfoCache.getInstance().getUserInfo(it.contactId)
            }.filterNotNull().map {
                ContractUserInfo(name = it.name, account = it.account, avatar = it.avatar)
            }
        }

    suspend fun fetchContactSelectors(teamId: String = ""): Result<ContactSelectorResp> =
        withContext(Dispatchers.IO) {
            // teamId is forwarded as given, and the BaseResp envelope is unwrapped by awaitResult.
            IMServer.getIMApiService().fetchContactSelectors(teamId)
                .awaitResult()
        }

    suspend fun fetchContact(teamId: String = "", uid: String): Result<ContactSelectorRespCopy> =
        withContext(Dispatchers.IO) {
            IMServer.getIMApiService().fetchContactSearchUser(teamId, uid)
                .awaitResult()
        }

    /**
     * 联系人列表（添加至群聊）
     *
     * @param teamId String
     */
    suspend fun fetchContactListWithAddToTeam(teamId: String): List<ContractUserInfo> =
        withContext(Dispatchers.IO) {
            // Members are read first, then the contacts. isEnable is set in place on the same
            // objects that map returns. For example, members [u1] with contacts u1 and u2 give u1
            // disabled and u2 enabled.
            val members = TeamRepo.queryMemberList2Accounts(teamId)

            val contactList = fetchContactList()

            return@withContext contactList.map {
                it.isEnable = !members.contains(it.account)
                it
            }
        }

    /**
     * 剔除群成员列表
     * @param teamId String
     * @param page Int
     * @param limit Int
     * @param type Int
     */
    suspend fun fetchRemoveTeamMembersServer(
        teamId: String,
        page: Int,
        limit: Int,
        type: Int
    ): Result<ContactSelectorResp> =
        withContext(Dispatchers.IO) {
            // page, limit and type are forwarded unchanged; the envelope is unwrapped by
            // awaitResult.
            IMServer.getIMApiService().fetchTeamForRemoveServer(
                teamId,
                page,
                limit,
                type
            ).awaitResult()
        }

    /**
     * 执行请求，失败时仅对 429 与 IO 异常重试，优先使用 Retry-After 头作为等待时间
     */
    private suspend fun <T> Call<T>.executeWithRetry(
        times: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // After a failed attempt n, the wait is n*n*initialDelay: with 100 ms that is 0 after
        // attempt 0, 100 after attempt 1 and 400 after attempt 2. With the default times = 1 only
        // a single attempt is made.
        for (attempt in 0 until times) {
            var delayMillis = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so later attempts use a fresh clone.
                val call = if (isExecuted) clone() else this
                return call.awaitResponse()
            } catch (e: Exception) {
                // Rethrows on the last attempt, on an HttpException whose code is not 429, and on
                // any exception that is not an IOException.
                if (attempt == times - 1 ||
                    (if (e is HttpException) e.code() != 429 else e !is IOException)
                ) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // Example: a Retry-After of "5" gives 15, raised to initialDelay, so
                            // the wait is 100; "500" gives 510. A value that does not parse keeps
                            // the quadratic delay.
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMillis)
            }
        }
        // Reached only when times is 0 or less, because with times of 1 or more every pass either
        // returns or throws on its final attempt.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    /**
     * 执行请求并把响应转换为 Result，code 为 0 时成功
     */
    private suspend fun <T> Call<BaseResp<T>>.awaitResult(): Result<T> =
        try {
            // The outer catch takes exceptions rethrown by executeWithRetry. The inner catch takes
            // failures while reading the body, such as a null body making the !! throw.
            val response = executeWithRetry()
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    // Only code 0 counts as success, and resp.data is passed on as is. A nonzero
                    // code, for example 1001, gives a Failure that carries that code and the
                    // server message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    // A non-2xx response becomes a Failure that wraps an HttpException built from
                    // it.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
}
