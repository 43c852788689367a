/*
 * Wraps team (group) operations as suspend functions backed by two sources: the app's own server
 * through IMServer's API service, and the NetEase IM SDK's TeamService. Server calls return
 * Result: Success with the body's data when the HTTP reply succeeds and the body code is 0,
 * otherwise Failure wrapping a NetAppException. SDK calls are bridged with suspendCoroutine, so
 * the callback resumes the caller once, with a value or an exception. The two direct server calls
 * go through executeWithRetry, which can resend a Retrofit Call on IOException or HTTP 429. Most
 * public members only switch to Dispatchers.IO and delegate.
 */
package com.brarofen.nim.ui.data

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.nim.ui.data.model.CreateTeamResp
import com.brarofen.nim.ui.data.model.DataList
import com.brarofen.nim.ui.data.model.TeamInfoResp
import com.brarofen.nim.ui.data.model.TeamManagerData
import com.brarofen.nim.ui.data.model.TeamMemberItem
import com.brarofen.nim.ui.data.model.TeamMembersResp
import com.brarofen.nim.ui.data.model.TeamMembersSearchResp
import com.brarofen.nim.ui.data.model.TeamSendRedResp
import com.brarofen.nim.uikit.cache.TeamDataCache
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Holds no fields, so its functions share no state; the one fixed call order is inside quitTeam,
 * which runs the SDK step before the server step.
 */
object TeamRepo {

    /**
     * 通过服务端创建群组
     */
    suspend fun createTeam(members: List<String>, teamName: String, teamAvatar: String, ): Result<CreateTeamResp> =
        withContext(Dispatchers.IO) {
            // Member accounts travel as a single JSON string made by GsonUtil, not as a list
            // parameter.
            val json = GsonUtil.toJson(members)
            val call = IMServer.getIMApiService()
                .createTeam(teamName, json , teamAvatar)
            try {
                // With the default maxAttempts of 1 a create is sent once: an IOException or 429
                // is rethrown at once and ends up in the catch below as a Failure.
                val response = executeWithRetry(call)
                if (response.isSuccessful) {
                    if (!response.isSuccessful) throw HttpException(response)
                    // body() can be null for a successful reply with no body; the !! then throws,
                    // and the catch below turns that into a Failure.
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    // Non-2xx replies other than 429 come back from executeWithRetry as normal
                    // responses and are wrapped here.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                // Any exception from sending or reading the call becomes a Failure, so createTeam
                // reports network errors as a value instead of throwing.
                Failure(NetAppException(e))
            }
        }

    /**
     * Goes through the server path only; dismissTeamBySdk is a separate entry point.
     */
    suspend fun dismissTeam(teamId: String) : Result<RespNoData> = withContext(Dispatchers.IO) {
        TeamRepo.dismissTeamByServer(teamId)
    }

    /**
     * 通过云信 SDK 解散群组
     */
    suspend fun dismissTeamBySdk(teamId: String): Boolean = suspendCoroutine { coroutine ->
        NIMClient.getService(TeamService::class.java)
            .dismissTeam(teamId)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(result: Void?) {
                    coroutine.resume(true)
                }

                // Failure and exception both resume with false, so callers get a Boolean and never
                // an exception; the error code and the throwable are dropped.
                override fun onFailed(code: Int) {
                    coroutine.resume(false)
                }

                override fun onException(exception: Throwable) {
                    coroutine.resume(false)
                }
            })
    }

    /**
     * 通过服务端解散群组
     */
    suspend fun dismissTeamByServer(teamId: String): Result<RespNoData> = withContext(Dispatchers.IO) {

        // The Call is only built here; executeWithRetry is what sends it.
        val call = IMServer.getIMApiService()
            .removeGroupByServer(teamId)
        try {
            // Dismissing again is safe, so a lost reply or a rate limit is retried, unlike a create.
            val response = executeWithRetry(call, maxAttempts = 3)
            if (response.isSuccessful) {
                if (!response.isSuccessful) throw HttpException(response)
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Sends call up to maxAttempts times and returns the first reply that is not 429, whether or
     * not it is 2xx. Only IOException and HTTP 429 are retried; any other exception, or a
     * retryable one on the last attempt, is rethrown to the caller.
     */
    private suspend inline fun <T> executeWithRetry(call: Call<T>, maxAttempts: Int = 1): Response<T> {
        val baseDelayMs = 100L

        repeat(maxAttempts) { attempt ->
            try {
                // A Retrofit Call can be executed only once, so later attempts send a clone of the
                // same request.
                val response = (if (call.isExecuted) call.clone() else call).awaitResponse()
                // awaitResponse returns a 429 reply rather than throwing it, so it is thrown here
                // to reach the retry below.
                if (response.code() == 429) throw HttpException(response)
                return response
            } catch (e: Exception) {
                // Anything else, such as a body parse error, is not retried.
                val shouldRetry = when (e) {
                    is HttpException -> e.code() == 429
                    is IOException -> true
                    else -> false
                }

                // attempt counts from 0, so with maxAttempts = 3 the failure on attempt 2 is
                // rethrown without waiting.
                if (!shouldRetry || attempt == maxAttempts - 1) {
                    throw e
                }

                // Backoff grows with the square of the attempt index: attempt 0 waits 0 ms and
                // attempt 1 waits 100 ms, so with maxAttempts = 3 these are the only two waits.
                var delayMs = baseDelayMs * attempt * attempt
                if (e is HttpException) {
                    // Within this loop an HttpException is only the 429 thrown above, so the
                    // header is consulted only for rate limits; an IOException keeps the backoff
                    // value.
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        // The header must be a whole number and is used as milliseconds: "5" gives
                        // 15, raised to 100; "300" gives 310. A value that fails toLong leaves the
                        // backoff delay unchanged.
                        try {
                            // 在 Retry-After 的基础上多等 10，且不少于基础延迟
                            val retryAfterMs = retryAfter.toLong() + 10
                            delayMs = retryAfterMs.coerceAtLeast(baseDelayMs)
                        } catch (_: NumberFormatException) {
                            // 解析失败使用默认延迟
                        }
                    }
                }

                // delay suspends without blocking the IO thread and is cancellable, so cancelling
                // the caller stops further attempts.
                delay(delayMs)
            }
        }

        // Reached only when maxAttempts is 0 or less, since every pass through the loop returns,
        // throws, or waits for a next attempt, and the last attempt always returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }



    // 获取群成员信息
    suspend fun queryMemberList(teamId: String): List<TeamMember> {
        // Always asks the SDK; no local cache is read.
        return withContext(Dispatchers.IO) {
            queryMemberListBySdk(teamId)
        }
    }


    // 获取群成员列表
    suspend fun queryMemberList2Accounts(teamId: String): List<String> {
        return withContext(Dispatchers.IO) {
            // Keeps only the account ids, in the order the SDK returned them; an SDK failure
            // propagates as the exception thrown by queryMemberListBySdk.
            queryMemberListBySdk(teamId).map {
                it.account
            }
        }
    }

    // 获取群名片
    suspend fun queryInTeamNickName(teamId: String, accountId: String): String {
        return withContext(Dispatchers.IO) {
            // Reads the local TeamDataCache, not the network; returns an empty string when the
            // member is not cached or has no team nickname.
            TeamDataCache.getInstance().getTeamMember(teamId, accountId)?.teamNick ?: ""
        }
    }

    // 获取自己的昵称
    fun queryMyName(accountId: String): String? {
        // Not a suspend function; returns null when the user info has no userInfo or that has no
        // name.
        return UserInfoRepo.getUserInfoById(accountId).userInfo?.name
    }

    // 修改群名称
    suspend fun updateTeamNameByServer(teamId: String, teamName: String) : Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            // Fully qualified so the call reaches the package-level function of this name; written
            // unqualified, it would resolve to this member and call itself.
            com.brarofen.nim.ui.data.updateTeamNameByServer(teamId, teamName)
        }
    }


    suspend fun updateInTeamMyNickNameByServer(teamId: String, inTeamNickName: String): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            // Qualified for the same reason as updateTeamNameByServer, to reach the package-level
            // function instead of this member.
            com.brarofen.nim.ui.data.updateInTeamMyNickNameByServer(teamId, inTeamNickName)
        }
    }

    // 修改群名片
    private suspend fun updateInTeamMyNickNameBySdk(teamId: String, inTeamNickName: String) =
        suspendCoroutine<String> { cont ->
            NIMSDK.getTeamService().updateMyTeamNick(
                teamId,
                inTeamNickName
            ).setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(result: Void?) {
                    // Resumes with the nickname that was requested, not a value read back from the
                    // SDK.
                    cont.resume(inTeamNickName)
                }

                // The SDK error code is not kept; the caller sees a bare IllegalStateException.
                override fun onFailed(code: Int) {
                    cont.resumeWithException(IllegalStateException())
                }

                override fun onException(exception: Throwable) {
                    cont.resumeWithException(exception)
                }
            })
        }

    /**
     * Returns the member list as the SDK reports it; on failure the suspended caller resumes by
     * throwing.
     */
    internal suspend fun queryMemberListBySdk(teamId: String) = suspendCoroutine<List<TeamMember>> { cont ->
        NIMSDK.getTeamService().queryMemberList(teamId)
            .setCallback(object : RequestCallback<List<TeamMember>> {
                override fun onSuccess(teamMember: List<TeamMember>) {
                    cont.resume(teamMember)
                }

                override fun onFailed(code: Int) {
                    cont.resumeWithException(IllegalStateException())
                }

                override fun onException(exception: Throwable) {
                    cont.resumeWithException(exception)
                }
            })

    }


    // 邀请成员
    suspend fun addMembersByServer(teamId: String, members: List<String>): Result<DataList<TeamMemberItem>> {
        return withContext(Dispatchers.IO) {
            // Package-level call, qualified to avoid resolving to this member; it takes members
            // before teamId.
            com.brarofen.nim.ui.data.addMembersByServer(members, teamId)
        }
    }

    // 添加或移除群管理员
    suspend fun addOrRemoveTeamManagerByServer(teamId: String, members: List<String>, addOrRemove: Boolean): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            // Package-level call taking members and the add/remove flag before teamId.
            com.brarofen.nim.ui.data.addOrRemoveTeamManagerByServer(members, addOrRemove, teamId)
        }
    }


    // 邀请成员
    suspend fun addMembersBySdk(teamId: String, addToTeamMembers: List<String>) =
        suspendCoroutine<List<String>> { cont ->
            NIMSDK.getTeamService().addMembers(teamId, addToTeamMembers)
                .setCallback(object : RequestCallback<List<String>> {
                    override fun onSuccess(param: List<String>) {
                        cont.resume(param)
                    }

                    // Unlike the other SDK wrappers here, a failure code surfaces as
                    // IllegalArgumentException.
                    override fun onFailed(code: Int) {
                        cont.resumeWithException(IllegalArgumentException())
                    }

                    override fun onException(exception: Throwable) {
                        cont.resumeWithException(exception)
                    }

                })
        }

    /**
     * Result is the teamName passed in, as returned by updateTeamNameBySdk.
     */
    suspend fun updateTeamName(teamId: String, teamName: String) = withContext(Dispatchers.IO) {
        updateTeamNameBySdk(teamId, teamName)
    }

    // 修改群资料
    internal suspend fun updateTeamNameBySdk(teamId: String, teamName: String) =
        suspendCoroutine<String> { cont ->
            NIMSDK.getTeamService().updateName(teamId, teamName)
                .setCallback(object : RequestCallback<Void?> {
                    override fun onSuccess(result: Void?) {
                        cont.resume(teamName)
                    }

                    override fun onFailed(code: Int) {
                        cont.resumeWithException(IllegalStateException())
                    }

                    override fun onException(exception: Throwable) {
                        cont.resumeWithException(exception)
                    }
                })
        }


    // 退出群
    suspend fun quitTeam(teamId: String): Result<RespNoData> {
        // Order matters: the SDK quit runs first and, if it fails, its exception leaves this
        // function, so the server is not told; only after it succeeds is the server's Result
        // returned.
        return withContext(Dispatchers.IO) {
            quitTeamBySdk(teamId)
            quitTeamByServer(teamId)
        }
    }

    internal suspend fun quitTeamByServer(teamId: String): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            com.brarofen.nim.ui.data.quitTeamByServer(teamId)
        }
    }


    /**
     * Returns true on success; it never returns false, because failures throw.
     */
    private suspend fun quitTeamBySdk(teamId: String) = suspendCoroutine<Boolean> { cont ->
        NIMSDK.getTeamService().quitTeam(teamId).setCallback(object : RequestCallback<Void?> {
            override fun onSuccess(result: Void?) {
                cont.resume(true)
            }

            override fun onFailed(code: Int) {
                cont.resumeWithException(IllegalStateException())
            }

            override fun onException(exception: Throwable) {
                cont.resumeWithException(exception)
            }

        })
    }

    /**
     * 从群聊中删除成员
     */
    suspend fun removeMemberFromTeamServer(teamId: String, accounts: List<String>): Result<DataList<TeamMemberItem>> {
        return withContext(Dispatchers.IO) {
            // Qualified to reach the package-level function rather than this member.
            com.brarofen.nim.ui.data.removeMemberFromTeamServer(teamId, accounts)
        }
    }

    /**
     * Exposed as a static method so Java callers need not go through INSTANCE.
     */
    @JvmStatic
    fun removeMemberFromTeamSingle(teamId: String, account: String, accountName: String) {
        // Fire-and-forget Rx request, unlike the suspend functions here: it returns at once and
        // the outcome is shown only as a toast. The single account is sent as a one-element JSON
        // array.
        IMServer.getIMApiService().removeMemberFromTeamSingle(teamId, GsonUtil.toJson(arrayListOf(account))).compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<DataList<TeamMemberItem>>>(){
            override fun onNext(response: BaseResp<DataList<TeamMemberItem>>) {
                super.onNext(response)

                // Body code 0 means removed; otherwise the server message is shown, or a fallback
                // text when it is null.
                if(response.code == 0){
                    BaseToastUtils.getInstance().showToast("你已经将 ${accountName}移出群聊")
                }else{
                    BaseToastUtils.getInstance().showToast(response.message ?: "移出失败")
                }

            }

            // Network or parsing errors show the generic failure toast after CommonObserver's own
            // onError handling.
            override fun onError(e: Throwable) {
                super.onError(e)
                BaseToastUtils.getInstance().showToast("移出失败")
            }
        })
    }

    /**
     * Same operation as the other createTeam with teamName first; the argument types sit in
     * different positions, so the call below picks the members-first overload instead of this one.
     */
    suspend fun createTeam(teamName: String, members: List<String>, teamAvatar: String): Result<CreateTeamResp> {
        return withContext(Dispatchers.IO) {
            createTeam(members, teamName, teamAvatar)
        }
    }

    // 团队信息
    suspend fun fetchTeamInfoResp(teamId: String): Result<TeamInfoResp> {
        return withContext(Dispatchers.IO) {
            // Qualified to reach the package-level function rather than this member.
            com.brarofen.nim.ui.data.fetchTeamInfoResp(teamId)
        }
    }

    suspend fun fetchRemoveTeamMembersServer(teamId: String, page: Int, limit: Int, type: Int): Result<TeamMembersResp> {
        return withContext(Dispatchers.IO) {
            // page, limit and type are passed through unchanged.
            com.brarofen.nim.ui.data.fetchRemoveTeamMembersServer(teamId, page, limit, type)
        }
    }

    suspend fun fetchSearchTeamMembersServer(teamId: String, page: Int, limit: Int, type: Int, search: String): Result<TeamMembersSearchResp> {
        return withContext(Dispatchers.IO) {
            // Same paging parameters plus the search text, passed through unchanged.
            com.brarofen.nim.ui.data.fetchSearchTeamMembersServer(teamId, page, limit, type, search)
        }
    }

    suspend fun fetchTeamInfoImSdk(teamId: String): Team? {
        return withContext(Dispatchers.IO) {
            fetchTeamInfoBySdk(teamId)
        }
    }

    /**
     * searchTeam may report a null team; that is passed on as null, while only an SDK failure
     * throws.
     */
    internal suspend fun fetchTeamInfoBySdk(teamId: String) =
        suspendCoroutine<Team?> { cont ->
            NIMSDK.getTeamService().searchTeam(teamId)
                .setCallback(object : RequestCallback<Team?> {
                    override fun onSuccess(result: Team?) {
                        cont.resume(result)
                    }

                    override fun onFailed(code: Int) {
                        cont.resumeWithException(IllegalStateException())
                    }

                    override fun onException(exception: Throwable) {
                        cont.resumeWithException(exception)
                    }

                })
        }


    /**
     * 发送群红包
     */
    suspend fun fetchTeamSendRedServer(teamId: String,
                                       num: Int,
                                       money: Int,
                                       desc: String,
                                       background_id: Int): Result<TeamSendRedResp> {
        return withContext(Dispatchers.IO) {
            // Amount, count, description and background id are passed through unchanged to the
            // package-level function.
            com.brarofen.nim.ui.data.fetchTeamSendRedServer(teamId, num, money, desc, background_id)
        }
    }

    /**
     * 群聊设置对应的成员
     */
    suspend fun fetchManagerListServer(teamId: String): Result<TeamManagerData> {
        return withContext(Dispatchers.IO) {
            // Qualified to reach the package-level function rather than this member.
            com.brarofen.nim.ui.data.fetchManagerListServer(teamId)
        }
    }
}
