/*
 * Holds the member-picker state for an @-mention screen. loadMembers fetches the team's members
 * through ConversationRepo and publishes them, together with the caller's owner and manager flags,
 * into a StateFlow. The screen passes its current SelectUser lists back into the filter, count,
 * selection and clear methods. Each of these runs its work on the IO dispatcher and then posts the
 * result to its own LiveData. No list is kept here, so every call works only on the list the
 * caller hands in.
 */
package com.brarofen.nim.ui.at

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.ConversationRepo
import com.brarofen.nim.ui.data.model.SelectUser
import com.brarofen.nim.ui.redpacket.PageAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AtMemberViewModel : ViewModel() {

    /**
     * Starts from a default AitMemberUiViewState; a successful load replaces only pageAction, the
     * role flags and the user list through copy, so any other fields keep their values.
     */
    private val _membersLiveData = MutableStateFlow(AitMemberUiViewState())
    val membersLiveData: StateFlow<AitMemberUiViewState> = _membersLiveData.asStateFlow()

    private val _selectedNumbersLiveData = MutableLiveData<Int>()
    val selectedNumbersLiveData: LiveData<Int> =
        _selectedNumbersLiveData

    private val _selectedUserLiveData = MutableLiveData<List<SelectUser>>()
    val selectedUserLiveData: LiveData<List<SelectUser>> =
        _selectedUserLiveData

    private val _filterResultLiveData = MutableLiveData<List<SelectUser>>()
    val filterResultLiveData: LiveData<List<SelectUser>> =
        _filterResultLiveData

    private val _clearSelectedUserLiveData = MutableLiveData<List<SelectUser>>()
    val clearSelectedUserLiveData: LiveData<List<SelectUser>> =
        _clearSelectedUserLiveData


    fun loadMembers(teamId: String) {
        viewModelScope.launch {
            // On Failure the state flow is not updated, so the previously shown members stay in
            // place.
            when (val result = ConversationRepo.fetchRemoveTeamMembersServer(teamId, 1, 500, 5)) {
                is Success -> {
                    val selectUsers = result.get().list.map {
                        SelectUser(it.getUid(), it.nickname, it.avatar, it.isInvite, it.helperId)
                    }
                    _membersLiveData.update {
                        it.copy(
                            pageAction = PageAction.Refresh,
                            is_owner = result.get().is_owner,
                            is_manager = result.get().is_manager,
                            selectUsrList = selectUsers
                        )
                    }
                }

                is Failure -> {
                    val apiException = result.exception as NetAppException
                    // A null or empty message shows no toast.
                    apiException.message?.let {
                        if (it.isNotEmpty()) BaseToastUtils.getInstance().showToast(it)
                    }
                }
            }
        }
    }

    fun filterUserByName(query: String, allUsers: List<SelectUser>) {
        viewModelScope.launch {
            val filterMembers = withContext(Dispatchers.IO){
                allUsers.filter {
                    // Matching is a case-sensitive substring test on uid or userName, and an empty
                    // query matches every user; for example, "an" matches "Dana" but not "ANNA".
                    it.uid.contains(query) ||  it.userName.contains(query)
                }
            }
            // Setting value directly works because withContext resumes on viewModelScope's main
            // dispatcher.
            _filterResultLiveData.value = filterMembers.toMutableList()
        }
    }

    /**
     * Posts only the number of selected users; a list of three users with two selected yields 2.
     */
    fun computeSelectedUsersCount(data: List<SelectUser>){
        viewModelScope.launch {
            val selectedCount = withContext(Dispatchers.IO){
                data.count { it.isSelected }
            }
            _selectedNumbersLiveData.value = selectedCount
        }
    }
    fun computeSelectedUsers(data: List<SelectUser>){
        viewModelScope.launch {
            val selectedMembers = withContext(Dispatchers.IO){
               data.filter { it.isSelected }
            }
            _selectedUserLiveData.value = selectedMembers
        }
    }

    fun clearSelectedUsers(data: List<SelectUser>){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // This mutates the SelectUser objects in place, so the caller's list and any other
                // list holding the same objects also see isSelected set to false; the same list
                // instance is then republished.
                data.forEach {
                    it.isSelected = false
                }
            }
            _clearSelectedUserLiveData.value = data
        }
    }

}
