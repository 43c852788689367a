/*
 * Holds the state of a team settings screen as one StateFlow of TeamSettingUiViewState, plus two
 * flags that turn true once the user has left or dissolved the team. fetchTeamInfoSetting fills
 * most of the state from a network response. While registered, TeamDataCache observers keep the
 * team name and announcement in step with local cache updates. quitTeam picks between leaving and
 * dissolving by comparing accounts, and on success removes the team's recent-contact entry.
 * toastString stays set until clearToast resets it to null, and the cache observers are dropped in
 * onCleared.
 */
package com.brarofen.nim.ui.team

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.RecentContactRepo
import com.brarofen.nim.ui.data.TeamRepo
import com.brarofen.nim.ui.data.model.TeamMemberItem
import com.brarofen.nim.ui.data.model.UploadAnnounceItem
import com.brarofen.nim.uikit.cache.TeamDataCache
import com.brarofen.nim.uikit.core.NimUIKitImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamSettingsViewModel : ViewModel() {
    private val _uiViewState = MutableStateFlow(TeamSettingUiViewState())
    val uiViewState: StateFlow<TeamSettingUiViewState> = _uiViewState.asStateFlow()
    private var teamLeaderAccount: String? = null
    /**
     * Set to true only after a successful quit; nothing in this class sets it back to false, so
     * collectors see at most one change. _dismissedTeam follows the same rule for dissolving.
     */
    private val _quitedTeamMember = MutableStateFlow(false)
    val quitedTeamMember: StateFlow<Boolean> = _quitedTeamMember.asStateFlow()
    private val _dismissedTeam = MutableStateFlow(false)
    val dismissedTeam: StateFlow<Boolean> = _dismissedTeam.asStateFlow()
    /**
     * The observer instances are kept because removal needs the same objects that were added to
     * TeamDataCache.
     */
    private var teamDataObserver: TeamDataCache.TeamDataChangedObserver? = null
    private var teamMemberDataObserver: TeamDataCache.TeamMemberDataChangedObserver? = null
    /**
     * Removes any earlier observers first, so calling this again, even with another teamId, leaves
     * exactly one pair registered.
     */
    fun registerTeamChangeListener(teamId: String) {
        unregisterTeamChangeListener()
        val teamObserver = object : TeamDataCache.TeamDataChangedObserver {
            override fun onUpdateTeams(teams: MutableList<Team>?) {
                if (teams.isNullOrEmpty()) {
                    return
                }
                for (team in teams) {
                    if (teamId == team.id) {
                        // TextUtils.isEmpty also accepts null, so a missing announcement becomes
                        // "", and line breaks are dropped to give one line, e.g. "Hi\nall" becomes
                        // "Hiall".
                        val announceContent = if (!TextUtils.isEmpty(team.announcement)) team.announcement.replace("\n", "") else ""
                        _uiViewState.update {
                            it.copy(
                                teamName = team.name,
                                announcement = announceContent
                            )
                        }
                        // Stops at the first team whose id matches; later entries in the same
                        // batch are not checked.
                        return
                    }
                }
            }

            // Removal of the team is ignored here, so the state keeps its last name and
            // announcement.
            override fun onRemoveTeam(p0: Team?) {
            }

        }
        teamDataObserver = teamObserver
        TeamDataCache.getInstance().addTeamDataChangedListener(teamObserver)

        val memberObserver = object :
            TeamDataCache.TeamMemberDataChangedObserver {
            // Member changes are only logged; the member list in the state is not touched by
            // either callback.
            override fun onUpdateTeamMember(members: MutableList<TeamMember>?) {
                if (members != null) {
                    Log.e("teamDebugTag", "onUpdateTeamMember ")
                    for (member in members) {
                        Log.e("teamDebugTag", "onUpdateTeamMember 是不是在群里:" + member.account + "  ---- " + member.isInTeam)
                    }

                }

            }

            override fun onRemoveTeamMember(members: MutableList<TeamMember>?) {
                if (members != null) {
                    Log.e("teamDebugTag", "onRemoveTeamMember ")
                    for (member in members) {
                        Log.e("teamDebugTag", "onRemoveTeamMember 是不是在群里:" + member.account + "  ---- " + member.isInTeam)
                    }
                }
            }

        }
        teamMemberDataObserver = memberObserver
        TeamDataCache.getInstance().addTeamMemberDataChangedListener(memberObserver)
    }

    /**
     * Detaching here stops the singleton cache from holding and calling into this ViewModel after
     * it is cleared.
     */
    override fun onCleared() {
        unregisterTeamChangeListener()
        super.onCleared()
    }

    private fun unregisterTeamChangeListener() {
        teamDataObserver?.let { TeamDataCache.getInstance().removeTeamDataChangedListener(it) }
        teamMemberDataObserver?.let { TeamDataCache.getInstance().removeTeamMemberDataChangedListener(it) }
        teamDataObserver = null
        teamMemberDataObserver = null
    }

    /**
     * A null result from the repo leaves the current name unchanged, so the state only shows a
     * name the repo returned.
     */
    fun updateTeamName(teamId: String, teamName: String) {
        viewModelScope.launch {
            val result = TeamRepo.updateTeamName(teamId, teamName)
            result?.let { name ->
                _uiViewState.update {
                    it.copy(
                        teamName = name
                    )
                }
            }
        }
    }

    /**
     * A null account returns before any coroutine starts. When creatorAccount equals account, the
     * team is dissolved instead of left.
     */
    fun quitTeam(teamId: String, creatorAccount: String, account: String?) {
        account.let {
            if (null == it) {
                return
            }

            viewModelScope.launch {
                if (creatorAccount != account) {
                    // 群主不是自己， 退群
                    when (val result = TeamRepo.quitTeam(teamId)) {
                        is Success -> {
                            // deleteRecentContact starts its own coroutine, so the flag and toast
                            // below are set without waiting for the deletion to finish.
                            deleteRecentContact(
                                teamId
                            )
                            _quitedTeamMember.value = true
                            _uiViewState.update {
                                it.copy(
                                    toastString = "你已经退出该群"
                                )
                            }
                        }

                        is Failure -> {
                            _uiViewState.update {
                                it.copy(
                                    toastString = "退群失败"
                                )
                            }
                        }
                    }
                } else {
                    // 群主是自己，解散群
                    when (val result = TeamRepo.dismissTeam(teamId)) {
                        is Success -> {
                            deleteRecentContact(
                                teamId
                            )
                            _dismissedTeam.value = true
                            _uiViewState.update {
                                it.copy(
                                    toastString = "群已经被解散"
                                )
                            }
                        }

                        is Failure -> {

                            _uiViewState.update {
                                it.copy(
                                    toastString = "解散失败"
                                )
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * When no recent contact is found for the team, the query yields null and nothing is deleted.
     */
    private fun deleteRecentContact(teamId: String) {
        viewModelScope.launch {
            RecentContactRepo.queryRecentIdByTeamId(teamId)?.let { recentContact ->
                RecentContactRepo.deleteRecentContact(recentContact)
            }
        }
    }

    fun getCurTeamName(): String? {
        return _uiViewState.value.teamName
    }

    fun getCurTeamInMyName(): String? {
        return _uiViewState.value.myTeamNickName
    }

    /**
     * Null is stored as "", so the state's teamName is never null after this call;
     * setCurTeamInMyName does the same for the nickname.
     */
    fun setCurTeamName(teamName: String?) {
        _uiViewState.update {
            it.copy(
                teamName = teamName ?: ""
            )
        }
    }

    fun setCurTeamInMyName(teamInMyName: String?) {
        _uiViewState.update {
            it.copy(
                myTeamNickName = teamInMyName ?: ""
            )
        }
    }

    /**
     * isTeamLeader is true only when the logged-in account equals owner_uid. A null member list
     * becomes an empty list. teamMemberCount is taken from model.level as it stands.
     */
    fun fetchTeamInfoSetting(id: String) {
        viewModelScope.launch {
            when (val result = TeamRepo.fetchTeamInfoResp(id)) {
                is Success -> {
                    val model = result.get()
                    val isOwner = model.is_owner
                    val isManager = model.is_manager
                    val announceText = generateAnnounceShowStr(model.announcement)
                    _uiViewState.update { viewState ->
                        viewState.copy(
                            myTeamNickName = model.group_user_name,
                            teamMembers = model.list ?: emptyList(),
                            teamMemberCount = model.level,
                            isTeamLeader = NimUIKitImpl.getAccount() == model.owner_uid,
                            announcement = announceText,
                            type = model.type,
                            is_owner = isOwner,
                            is_manager = isManager,
                            manager_num = model.manager_num,
                            add_manager_num = model.add_manager_num
                        )
                    }
                }
                is Failure -> {
                    // The cast throws ClassCastException when the failure carries any other
                    // exception type.
                    val error = result.exception as NetAppException
                    _uiViewState.update {
                        it.copy(
                            toastString = error.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns announcement items into one preview string: type 0 adds its text unless empty, type 1
     * adds "[图片]", type 2 adds "[视频]", and other types add nothing. For example, [text "Hello",
     * type 1, text "", type 2] gives "Hello[图片][视频]". A null or empty list gives null, while a
     * list with only empty text items gives "".
     */
    private fun generateAnnounceShowStr(announcementList: ArrayList<UploadAnnounceItem>?): String? {

        if (announcementList.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuilder()
        for (announce in announcementList) {
            if (announce.type == 0) {
                if (announce.content.isEmpty()) {
                    continue
                }
                sb.append(announce.content)
            } else if (announce.type == 1) {
                sb.append("[图片]")
            } else if (announce.type == 2) {
                sb.append("[视频]")
            }
        }
        return sb.toString()
    }

    /**
     * Resets the one-shot message so the same toast is not shown again when the state is collected
     * anew.
     */
    fun clearToast() {
        _uiViewState.update {
            it.copy(
                toastString = null
            )
        }
    }

    /**
     * A null or empty list is ignored, so this path can never clear the current member list.
     */
    fun updateMembers(members: ArrayList<TeamMemberItem>?) {
        if (members.isNullOrEmpty() ) {
            return
        }
        _uiViewState.update {
            it.copy(
                teamMembers = members
            )
        }
    }

    // Currently does nothing.
    fun removeMemberFromTeam(teamId: String, account: String?) {
    }
}
