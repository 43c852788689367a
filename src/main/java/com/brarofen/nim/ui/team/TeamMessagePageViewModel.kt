/*
 * Loads a team through TeamRepo on viewModelScope and publishes it as read-only LiveData; a null
 * result leaves the last published team unchanged.
 */
package com.brarofen.nim.ui.team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.team.model.Team
import com.brarofen.nim.ui.data.TeamRepo
import kotlinx.coroutines.launch

class TeamMessagePageViewModel : ViewModel() {
    private val _notifyTeamInfoLiveData = MutableLiveData<Team?>()
    val notifyTeamInfoLiveData: LiveData<Team?> = _notifyTeamInfoLiveData

    fun fetchTeamInfoImSdk(sessionId: String) {
        viewModelScope.launch {
            val information = TeamRepo.fetchTeamInfoImSdk(sessionId)

            information?.let {
                // Setting value directly works because viewModelScope resumes on the main
                // dispatcher.
                _notifyTeamInfoLiveData.value = it
            }
        }
    }
}
