/*
 * Searches instant-messaging history and publishes the hits as list items for a search screen.
 * queryALLSessionHistory runs three searches at the same time: recent contacts whose user or team
 * name matches, contacts whose remark matches, and message content across all sessions. It merges
 * their results by session id and turns each entry into a SessionItemEntity with a title, an
 * avatar and a display time. querySingleSessionHistory searches one session and makes one item per
 * matching message. Both methods share searchJob, so starting a search cancels the one in flight,
 * and both write sessionItems and uiIsSearchEmpty for observers.
 */
package com.brarofen.nim.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MsgSearchOption
import com.netease.nimlib.sdk.msg.model.SearchOrderEnum
import com.brarofen.nim.R
import com.brarofen.nim.constant.ImConstants
import com.brarofen.nim.mmkv.MmkvImUtils
import com.brarofen.nim.mmkv.key.MmkvImKey
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import com.brarofen.nim.uikit.cache.TeamDataCache
import com.brarofen.nim.uikit.common.util.sys.TimeUtil
import com.brarofen.nim.utils.NimUserRemarkHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

class SearchSessionViewModel : ViewModel() {

    /**
     * Holds the latest result list. It starts as an empty list, so a new collector sees that empty
     * list until a search finishes.
     */
    private val _sessionItems =
        MutableStateFlow<List<SessionItemEntity>>(emptyList())

    val sessionItems: Flow<List<SessionItemEntity>> = _sessionItems.asStateFlow().filterNotNull()


    /**
     * A StateFlow exposed as a SharedFlow. It keeps and replays only the latest value, and it
     * emits only when the value changes.
     */
    private val _uiIsSearchEmpty = MutableStateFlow(false)
    val uiIsSearchEmpty: SharedFlow<Boolean> = _uiIsSearchEmpty.asSharedFlow()


    /**
     * Only one search is active at a time. Both query methods cancel this job before they replace
     * it.
     */
    private var searchJob: Job? = null

    fun queryALLSessionHistory(searchKeyWord: String) {
        // Cancelling the previous search makes it stop at its next cancellation check. This keeps
        // an older, slower search from publishing after a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {

            // All three searches start before any await, so they run concurrently. The total wait
            // is set by the slowest of the three, not by their sum.
            val nikeNameResp = async {

                nikeNameSearch(searchKeyWord)
            }
            val nameMarkResp = async {
                nikeNameMarkSearch(searchKeyWord)
            }
            val chatContentResp = async {
                chatContentSearch(searchKeyWord)
            }
            val nikeCombineData = nikeNameResp.await()
            val markCombineData = nameMarkResp.await()

            // Map plus keeps the right-hand value when a key appears on both sides. A contact
            // found by both nickname and remark keeps the remark entry. A session also found by
            // content keeps the content entry: a nickname hit with empty content, combined with a
            // content hit "hello", ends up as "hello".
            val result = nikeCombineData + markCombineData

            val uIResult = result + chatContentResp.await()

            // The merged map is keyed by session id, so each session yields at most one item.
            val data = getUserInfoByUid(uIResult)
            _sessionItems.value = data

            // This is true only when no source found anything.
            _uiIsSearchEmpty.value = data.isEmpty()

        }

    }

    /**
     * Searches message content inside one session. Unlike the all-session search, each matching
     * message becomes its own item, titled and pictured by its sender.
     */
    fun querySingleSessionHistory(
        sessionTypeEnum: SessionTypeEnum,
        searchKeyWord: String,
        sessionId: String
    ) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val uIResult = chatContentBySessionIdSearch(sessionId, sessionTypeEnum, searchKeyWord)
            val data = getSingleUserInfoByUid(uIResult)
            _sessionItems.value = data
            _uiIsSearchEmpty.value = data.isEmpty()
        }
    }


    /**
     * A StateFlow does not re-emit an equal value. Two empty searches in a row would therefore
     * signal true only once unless this sets the flag back to false between them.
     */
    fun resetSearchEmpty() {
        _uiIsSearchEmpty.value = false
    }

    /**
     * Runs on the IO dispatcher because it reads user, team and remark caches and MMKV storage for
     * every entry. Entries are sorted newest first by timeTemp and mapped one to one into items.
     */
    private suspend fun getUserInfoByUid(chatSearchResult: Map<String, ChatRecordEntity>): List<SessionItemEntity> =
        withContext(Dispatchers.IO) {
            val itemResultList = arrayListOf<SessionItemEntity>()
            chatSearchResult.toList().sortedByDescending { it.second.timeTemp }.forEach {
                // Set only for P2P sessions, from replaceNikeName. An empty value means no remark,
                // and the title falls back to the cached user name.
                var nikeName = ""
                val userInfo =
                    if (it.second.sessionType == SessionTypeEnum.P2P) {
                        //账号
                        val uid = it.first
                        val nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(uid)
                        nikeName = replaceNikeName(uid)
                        nimUserInfo
                    } else {
                        null
                    }

                // Looked up only for team sessions. Its icon and name supply the avatar and the
                // title.
                val myTeamInfo = if (it.second.sessionType == SessionTypeEnum.Team) {
                    TeamDataCache.getInstance().getTeamById(it.first)
                } else {
                    null
                }

                //时间戳
                val time =
                    if (it.second.timeTemp == 0L) "一周前" else TimeUtil.getTimeShowString2(it.second.timeTemp)
                // A timeTemp of 0 shows a fixed label instead of a formatted time. The avatar is
                // chosen in a fixed order: first the three system account ids get local drawables,
                // then the account stored under KEY_IM_VIP_UID, and only after that a network path
                // from user or team info. A missing avatar or icon becomes an empty path.
                val iconRes: SessionAvatarRes

                //聊天记录
                val contentRecord = it.second.chatContent

                // Read again for every entry. When nothing is stored, the default 0 becomes "0",
                // which matches only a session whose id is "0".
                val vip17Uid =
                    MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID, 0).toString()
                if (ImConstants.SYSTEM_PUSH_HONGBAO == it.first) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_session_notice,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (ImConstants.SYSTEM_NOTICE_ACCOUNT == it.first) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_app_logo,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (ImConstants.SYSTEM_NOTICE_BROAD == it.first) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_app_logo,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (vip17Uid == it.first.toString()) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_session_viper,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (it.second.sessionType == SessionTypeEnum.P2P) {
                    iconRes = SessionAvatarRes(userInfo?.avatar ?: "", 0, ImageResType.NET_PATH)
                } else if (it.second.sessionType == SessionTypeEnum.Team) {
                    // Team avatars come from the team icon, not from any member.
                    iconRes = SessionAvatarRes(myTeamInfo?.icon ?: "", 0, ImageResType.NET_PATH)
                } else {
                    iconRes = SessionAvatarRes(userInfo?.avatar ?: "", 0, ImageResType.NET_PATH)
                }
                itemResultList.add(
                    when (it.second.sessionType) {
                        SessionTypeEnum.Team -> {
                            SessionItemEntity(
                                it.first,
                                iconRes,
                                myTeamInfo?.name ?: "",
                                time,
                                it.second.timeTemp,
                                (contentRecord ?: ""),
                                SessionTypeEnum.Team
                            )
                        }
                        SessionTypeEnum.P2P -> {
                            // A remark wins over the nickname. Remark "alias" with user name
                            // "nick" gives "alias". With no remark the title is "nick", and with
                            // neither it is an empty string.
                            SessionItemEntity(
                                it.first,
                                iconRes,
                                nikeName.ifEmpty { userInfo?.name ?: "" },
                                time,
                                it.second.timeTemp,
                                (contentRecord ?: ""),
                                SessionTypeEnum.P2P
                            )
                        }
                        else -> {
                            // Session types other than Team and P2P get the same title rule as P2P
                            // and are labelled P2P.
                            SessionItemEntity(
                                it.first,
                                iconRes,
                                nikeName.ifEmpty { userInfo?.name ?: "" },
                                time,
                                it.second.timeTemp,
                                (contentRecord ?: ""),
                                SessionTypeEnum.P2P
                            )
                        }
                    }
                )
            }
            return@withContext itemResultList
        }

    /**
     * Entries here are keyed by message uuid and carry the sender account. Cache lookups,
     * system-account checks and the item id therefore use sendMsgUid instead of the map key.
     * Several messages from one sender give several items with the same id.
     */
    private suspend fun getSingleUserInfoByUid(chatSearchResult: Map<String, ChatRecordEntity>): List<SessionItemEntity> =
        withContext(Dispatchers.IO) {
            val itemResultList = arrayListOf<SessionItemEntity>()
            chatSearchResult.toList().sortedByDescending { it.second.timeTemp }.forEach {
                val userInfo =
                    if (it.second.sessionType == SessionTypeEnum.P2P) {
                        //账号
                        val uid = it.second.sendMsgUid
                        val nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(uid)
                        nimUserInfo
                    } else if (it.second.sessionType == SessionTypeEnum.Team) {
                        val uid = it.second.sendMsgUid
                        val nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(uid)
                        nimUserInfo
                    } else {
                        null
                    }

                //时间戳
                val time =
                    if (it.second.timeTemp == 0L) "一周前" else TimeUtil.getTimeShowString2(it.second.timeTemp)
                val iconRes: SessionAvatarRes

                //聊天记录
                val contentRecord = it.second.chatContent

                val vip17Uid =
                    MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID, 0).toString()
                // Uses the same avatar order as getUserInfoByUid, but checks the sender rather
                // than the session. A system account's messages inside a team therefore still get
                // the local drawable.
                if (ImConstants.SYSTEM_PUSH_HONGBAO == it.second.sendMsgUid) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_session_notice,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (ImConstants.SYSTEM_NOTICE_ACCOUNT == it.second.sendMsgUid) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_app_logo,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (ImConstants.SYSTEM_NOTICE_BROAD == it.second.sendMsgUid) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_app_logo,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (vip17Uid == it.second.sendMsgUid) {
                    iconRes = SessionAvatarRes(
                        "",
                        R.drawable.nim_ic_avart_session_viper,
                        ImageResType.LOCAL_DRAWABLE
                    )
                } else if (it.second.sessionType == SessionTypeEnum.P2P) {
                    iconRes = SessionAvatarRes(userInfo?.avatar ?: "", 0, ImageResType.NET_PATH)
                } else if (it.second.sessionType == SessionTypeEnum.Team) {
                    // In a team session the avatar is the sender's own avatar, not the team icon.
                    iconRes = SessionAvatarRes(userInfo?.avatar ?: "", 0, ImageResType.NET_PATH)
                } else {
                    iconRes = SessionAvatarRes(userInfo?.avatar ?: "", 0, ImageResType.NET_PATH)
                }
                itemResultList.add(
                    when (it.second.sessionType) {
                        SessionTypeEnum.Team -> {
                            // The id is the sender account, which chatContentBySessionIdSearch
                            // fills from fromAccount.
                            SessionItemEntity(
                                it.second.sendMsgUid!!,
                                iconRes,
                                userInfo?.name ?: "",
                                time,
                                it.second.timeTemp,
                                (contentRecord ?: ""),
                                SessionTypeEnum.Team
                            )
                        }
                        SessionTypeEnum.P2P -> {
                            SessionItemEntity(
                                it.second.sendMsgUid!!,
                                iconRes,
                                userInfo?.name ?: "",
                                time,
                                it.second.timeTemp,
                                (contentRecord ?: ""),
                                SessionTypeEnum.P2P
                            )
                        }
                        else -> {
                            // Other session types use the message uuid as their id instead.
                            SessionItemEntity(
                                it.first,
                                iconRes,
                                userInfo?.name ?: "",
                                time,
                                it.second.timeTemp,
                                (contentRecord ?: ""),
                                SessionTypeEnum.P2P
                            )
                        }
                    }
                )
            }
            return@withContext itemResultList
        }

    /**
     * Scans the whole remark map in a linear pass. It returns the remark stored for the account,
     * or an empty string when there is none; callers read that empty string as "no remark".
     */
    private fun replaceNikeName(account: String): String {
        NimUserRemarkHelper.getInstance().getUserRemarkMaps().forEach {
            if (it.key == account) {
                return it.value
            }
        }
        return ""
    }

    /**
     * These maps are shared across searches and cleared at the start of each one. The map handed
     * back on success is a separate map built for that search.
     */
    private val chatContentSearchResult = mutableMapOf<String, ChatRecordEntity>()

    private val chatTeamContentSearchResult = mutableMapOf<String, ChatRecordEntity>()

    /**
     * Turns the SDK's callback search into a suspending call. Every callback path resumes exactly
     * once, and null, failure or exception all resume with an empty map. The combined search
     * therefore gets no content hits on an error instead of waiting forever.
     */
    private suspend fun chatContentSearch(searchKeyWord: String) =
        suspendCoroutine<Map<String, ChatRecordEntity>> { its ->

            //清除之前搜索过的数据
            chatContentSearchResult.clear()

            val option = MsgSearchOption()

            // Ascending order matters for the map below. Because it is keyed by session, each
            // later message overwrites the earlier one. With hits at time 100 and 200 in one
            // session, the entry keeps the one at 200.
            option.order = SearchOrderEnum.ASC

            //模糊查询关键字
            option.searchContent = searchKeyWord

            NIMClient.getService(MsgService::class.java)
                .searchAllMessage(option)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(param: List<IMMessage>?) {
                        if (param == null) {
                            //错误
                            its.resume(emptyMap())
                            return
                        }
                        // A new map is made for each call and is the one handed back.
                        val records = mutableMapOf<String, ChatRecordEntity>()
                        param.forEach {
                            //存储聊天记录
                            records[it.sessionId] =
                                ChatRecordEntity(it.content, it.time, null, null, it.sessionType)
                        }
                        its.resume(records)
                    }

                    override fun onFailed(code: Int) {
                        //错误
                        its.resume(emptyMap())
                    }

                    override fun onException(exception: Throwable?) {
                        //错误
                        its.resume(emptyMap())
                    }
                })


        }

    /**
     * Wraps the SDK search in the same way as chatContentSearch, but limited to one session.
     * Results are keyed by message uuid, so every matching message is kept together with its
     * sender account and nickname.
     */
    private suspend fun chatContentBySessionIdSearch(
        sessionId: String,
        sessionTypeEnum: SessionTypeEnum,
        searchKeyWord: String
    ) =
        suspendCoroutine<Map<String, ChatRecordEntity>> { its ->
            //清除之前搜索过的数据
            chatTeamContentSearchResult.clear()

            val option = MsgSearchOption()

            option.order = SearchOrderEnum.ASC

            //模糊查询关键字
            option.searchContent = searchKeyWord

            NIMClient.getService(MsgService::class.java)
                .searchMessage(sessionTypeEnum, sessionId, option)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(param: List<IMMessage>?) {
                        if (param == null) {
                            its.resume(emptyMap())
                            return
                        }

                        val records = mutableMapOf<String, ChatRecordEntity>()
                        param.forEach {
                            //存储聊天记录
                            records[it.uuid] = ChatRecordEntity(
                                it.content,
                                it.time,
                                it.fromAccount,
                                it.fromNick,
                                it.sessionType
                            )
                        }
                        its.resume(records)

                    }

                    override fun onFailed(code: Int) {
                        //错误
                        its.resume(emptyMap())
                    }

                    override fun onException(exception: Throwable?) {
                        //错误
                        its.resume(emptyMap())
                    }
                })


        }

    /**
     * The keyword is matched as a case-sensitive substring of each remark, so an empty keyword
     * matches every remark. Each match becomes a P2P entry holding that contact's last message.
     * Contacts with no stored last message are left out.
     */
    private suspend fun nikeNameMarkSearch(searchKeyWord: String): Map<String, ChatRecordEntity> =
        withContext(Dispatchers.IO) {
            val userRemarMaps = NimUserRemarkHelper.getInstance().getUserRemarkMaps()
            if (userRemarMaps.isEmpty()) {
                return@withContext emptyMap()
            }
            val markSearchResult = mutableMapOf<String, String>()
            userRemarMaps.forEach {
                if (it.value.contains(searchKeyWord)) {
                    markSearchResult[it.key] = it.value
                }
            }

            val combineResult = mutableMapOf<String, ChatRecordEntity>()
            //根据结果列表查询聊天记录
            markSearchResult.forEach {
                // queryLastMessage returns its result directly for each matched account, which is
                // one reason this work runs on the IO dispatcher.
                val result = NIMClient.getService(MsgService::class.java)
                    .queryLastMessage(it.key, SessionTypeEnum.P2P)
                if (result != null) {
                    combineResult[it.key] =
                        ChatRecordEntity(result.content, result.time, null, null, result.sessionType)
                }
            }
            return@withContext combineResult
        }

    /**
     * Scans the recent-contact list on the IO dispatcher and keeps each contact whose cached user
     * name or team name contains the keyword, keyed by contact id.
     */
    private suspend fun nikeNameSearch(searchKeyWord: String) =
        withContext(Dispatchers.IO) {
            val recentContacts = NIMClient.getService(MsgService::class.java)
                .queryRecentContactsBlock()
            val searchResultMap = mutableMapOf<String, ChatRecordEntity>()
            recentContacts.forEach { contact ->
                //查找nikeName
                val userName = NimUserInfoCache.getInstance().getUserName(contact.contactId)
                //查找群name
                val teamById = TeamDataCache.getInstance().getTeamById(contact.contactId)
                // && binds tighter than ||, so this reads as "user name matches" or "team name
                // matches". Either one alone is enough, and a null or empty name never matches.
                if (userName != null && userName.isNotEmpty() && userName.contains(searchKeyWord) || (teamById != null && !teamById.name.isNullOrEmpty() && teamById.name.contains(
                        searchKeyWord
                    ))
                ) {
                    //包含搜索的关键词！！
                    if (contact.msgType == MsgTypeEnum.text && !contact.content.isNullOrEmpty()) {
                        // Only text content is shown. Other message types, or empty content, store
                        // an empty string, while the contact and its time stay in the result.
                        searchResultMap[contact.contactId] =
                            ChatRecordEntity(
                                contact.content,
                                contact.time,
                                null,
                                null,
                                contact.sessionType
                            )

                    } else {
                        //非文字消息或内容为空
                        searchResultMap[contact.contactId] =
                            ChatRecordEntity("", contact.time, null, null, contact.sessionType)
                    }
                }
            }
            return@withContext searchResultMap
        }
}
