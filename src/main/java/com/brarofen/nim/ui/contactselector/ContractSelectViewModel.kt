/*
 * Backs the contact-selection screens used to create a team, invite or remove members, and add or
 * remove team managers. Each public method launches a coroutine in viewModelScope and calls a
 * repository. On Success it maps the response rows into SelectUser lists, or copies a result into
 * a UI state; on Failure most methods put the exception message into toastString. The UI reads
 * only the read-only StateFlows. Every update copies the previous state, so a toast or avatar URL
 * stays set until clearToast or clearTeamAvatarResult resets it.
 */
package com.brarofen.nim.ui.contactselector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.RequestManager
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.AliOssClient
import com.brarofen.nim.ui.data.AliOssRepo
import com.brarofen.nim.ui.data.ConversationRepo
import com.brarofen.nim.ui.data.RecentContactRepo
import com.brarofen.nim.ui.data.TeamRepo
import com.brarofen.nim.ui.data.model.SelectUser
import com.brarofen.nim.ui.team.RemoveAfterMembersUiViewState
import com.brarofen.nim.ui.team.RemoveTeamMemberUiViewState

import java.io.File
import java.io.FileOutputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ContractSelectViewModel: ViewModel() {

    /**
     * Taken from invite_num of the last successful fetch by fetchContactList,
     * fetchContactListWithAddToTeam or fetchContactSearchList, and 0 until one succeeds. It is a
     * plain var, not a flow, so nothing observing the UI is notified when it changes.
     */
    var maxSelectCountLimit = 0
        private set

    /**
     * The contact fetches and fetchTeamMembersServer replace this list rather than merge into it,
     * so whichever request finishes last decides its contents.
     */
    private val _allFriendsData = MutableStateFlow<List<SelectUser>>(listOf())
    val allFriendsData = _allFriendsData.asStateFlow()

    /**
     * Written only by fetchContactSearchList, which keeps search results apart from the main list.
     */
    private val _allSearchData = MutableStateFlow<List<SelectUser>>(listOf())
    val allSearchData = _allSearchData.asStateFlow()

    /**
     * Holds either manager candidates or current managers, depending on which branch of
     * fetchTeamManagerMembersServer last succeeded.
     */
    private val _allAddTeamManagerData = MutableStateFlow<List<SelectUser>>(listOf())
    val allAddTeamManagerData = _allAddTeamManagerData.asStateFlow()

    /**
     * Keeps the initial 3 until a successful candidate fetch replaces it with add_manager_num.
     */
    private val _allNeedAddTeamManagerNum = MutableStateFlow(3)
    val allNeedAddTeamManagerNum= _allNeedAddTeamManagerNum.asStateFlow()

    /**
     * Replaced by manager_num in the same candidate fetch; the manager-list branch does not change
     * it.
     */
    private val _hasAddTeamManagerNum = MutableStateFlow(0)
    val hasAddTeamManagerNum= _hasAddTeamManagerNum.asStateFlow()

    /**
     * Main screen state: loading flag, toast text, uploaded avatar URL, team creation response and
     * the add-members or manager result.
     */
    private val _uiViewState = MutableStateFlow(ContactSelectorUiViewState())
    val uiViewState: StateFlow<ContactSelectorUiViewState> = _uiViewState.asStateFlow()

    /**
     * Only removeToTeam writes here, so removal results and their failure toasts never appear in
     * uiViewState.
     */
    private val _uiRemoveViewState = MutableStateFlow(RemoveTeamMemberUiViewState())
    val uiRemoveViewState: StateFlow<RemoveTeamMemberUiViewState> = _uiRemoveViewState.asStateFlow()

    /**
     * teamId is passed to the repository unchanged, including the empty default. On Failure
     * neither the list nor the limit changes.
     */
    fun fetchContactList(teamId: String = "") {
        viewModelScope.launch {
            val contactList = ConversationRepo.fetchContactSelectors(teamId)
            if (contactList is Success) {
                maxSelectCountLimit = contactList.get().invite_num
                // Each row is mapped positionally to SelectUser(uid, nickname, avatar, isInvite,
                // helperId).
                _allFriendsData.value = contactList.get().list.map { SelectUser(it.getUid(), it.nickname,
                    it.avatar, it.isInvite, it.helperId)}
            }
        }
    }


    /**
     * Builds one 180x180 composite from the avatars, saves it as a JPEG and uploads it. Success is
     * signalled only by teamAvatarResult; failure clears isLoading and sets a toast. isLoading is
     * set before the coroutine starts, so the UI shows the loading state at once.
     */
    fun generateTeamAvatarAndUploadAliOss(context: Context, aliOssClient: AliOssClient, glideRequests: RequestManager, avatar: String?, avatars: List<String>) {
        _uiViewState.update {
            it.copy(isLoading = true)
        }

        viewModelScope.launch {
            // Glide loads, the file write and the upload all run on the IO dispatcher.
            // StateFlow.update is thread-safe, so state can be changed from here.
            withContext(Dispatchers.IO) {
                val avatarList = mutableListOf<String?>()
                // The single avatar goes first in the list handed to AvatarUtil.getAvatar. Null
                // entries are skipped below and do not fail the build. Example: avatar=null and
                // avatars=[a, b] give two loads.
                avatarList.add(avatar)
                avatarList.addAll(avatars)

                val avatarMaps = mutableListOf<Bitmap>()
                avatarList.forEach {
                    if (it != null) {
                        // The loads run one after another, because each suspends until Glide
                        // delivers or fails. A URL that fails adds no bitmap.
                        val glideBitmap = glideUrl2Bitmap(glideRequests, it)
                        glideBitmap?.let { t -> avatarMaps.add(t) }
                    }
                }

                val xBitmap = AvatarUtil.getAvatar(avatarMaps, 180, 180)
                // bitmap2TempFile recycles the bitmap it writes, so xBitmap must not be used after
                // this call.
                val avatarTempFilePath = bitmap2TempFile(context, xBitmap!!)

                if (avatarTempFilePath != null) {
                    // Each non-null client emitted by the flow starts an upload of the same temp
                    // file. A null emission is skipped with no state change.
                    aliOssClient.providerOssClient()
                        .collect {
                            if (it != null) {
                                try {
                                    val ossUrl = AliOssRepo.uploadStart(it, avatarTempFilePath, null,
                                        ".jpg")
                                    // isLoading stays true on this path; teamAvatarResult is the
                                    // signal to go on.
                                    _uiViewState.update {
                                        it.copy(teamAvatarResult = ossUrl)
                                    }
                                    Log.e("devUser", ossUrl.toString())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    _uiViewState.update {
                                        it.copy(isLoading = false, toastString = "群创建失败，请重试~")
                                    }
                                }
                            }
                        }
                } else {
                    _uiViewState.update {
                        it.copy(isLoading = false, toastString = "群创建失败，请重试~")
                    }
                }
            }
        }
    }

    /**
     * Writes bmp as an 80-quality JPEG and returns the file's absolute path, or null if writing
     * throws. The file name is fixed, so each call overwrites the previous temp avatar. bmp is
     * recycled in every case.
     */
    private fun bitmap2TempFile(context: Context, bmp: Bitmap): String? {
        // 首先保存图片
        val storePath = File(context.getExternalFilesDir(null), "Nim")
        // mkdir creates only the Nim folder, inside the app's external files directory.
        if (!storePath.exists()) storePath.mkdir()
        val appDir = File(storePath, "teamAvatarTemp.jpg")
        if (!appDir.exists()) {
            appDir.createNewFile()
        }
        var fos: FileOutputStream? = null
        var path: String? = null
        try {
            fos = FileOutputStream(appDir)
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            // path is set only after compress, flush and close have all returned, so any exception
            // leaves the result null.
            path = appDir.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.let {
                    fos.close()
                    fos.flush()
                }
                // Runs whether or not the write succeeded, which releases the bitmap's pixel
                // memory.
                bmp.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return path
    }

    /**
     * Uses the same request and mapping as fetchContactList, but the caller must supply teamId.
     */
    fun fetchContactListWithAddToTeam(teamId: String) {
        viewModelScope.launch {
            val contactList = ConversationRepo.fetchContactSelectors(teamId)
            if (contactList is Success) {
                maxSelectCountLimit = contactList.get().invite_num
                _allFriendsData.value = contactList.get().list.map { SelectUser(it.getUid(), it.nickname,
                    it.avatar, it.isInvite, it.helperId)}
            }
        }
    }

    /**
     * Team creation succeeds only when the response carries a group_id. The recent-contact query
     * for the new team is called before createTeamResp is published. Without a group_id only the
     * loading flag is cleared, with no toast. On Failure the exception message, or a fixed
     * fallback text, becomes the toast.
     */
    fun createTeam(teamName: String, members:MutableList<String>, teamAvatar: String) {
        viewModelScope.launch {
            val createTeam = TeamRepo.createTeam(teamName, members, teamAvatar)
            when (createTeam) {
                is Success -> {
                    val createTeamBean = createTeam.get()
                    if (createTeamBean.group_id != null) {
                        RecentContactRepo.queryRecentContactTeam(createTeamBean.group_id)
                        _uiViewState.update {
                            it.copy(createTeamResp = createTeamBean)
                        }
                    } else {
                        Log.e("infoError", "not create team contact")
                        _uiViewState.update {
                            it.copy(isLoading = false)
                        }
                    }
                }

                is Failure -> {
                    val netAppException = createTeam.exception as NetAppException
                    val message = netAppException.message
                    _uiViewState.update {
                        it.copy(isLoading = false, toastString = message ?: "创建群失败！")
                    }
                }
            }
        }
    }

    /**
     * An empty selection is rejected locally with a toast and no network call. On Success the
     * result is published only when the returned list is non-empty; a null or empty list leaves
     * the state unchanged. Exceptions thrown by the repository call are caught and only printed.
     */
    fun addToTeam(addToTeamId: String, accounts: MutableList<String>) {
        if (accounts.isEmpty()) {
            _uiViewState.update {
                it.copy(toastString = "拉群操作选择人数为空！")
            }
            return
        }
        viewModelScope.launch {
            try {
                when (val addTeamMembers = TeamRepo.addMembersByServer(addToTeamId, accounts)) {
                    is Failure -> {
                        val exception = addTeamMembers.exception
                        val message = exception.message
                        _uiViewState.update {
                            // A new AddAfterMembersUiViewState replaces any earlier one, so fields
                            // not passed here take their constructor defaults.
                            it.copy(addAfterMembersUiState = AddAfterMembersUiViewState(isAddTeamSuccess = false), toastString = message)
                        }
                    }

                    is Success -> {
                        val addAfterMembersBean = addTeamMembers.get()
                        // The list is copied into a new ArrayList before it goes into the state.
                        if (addAfterMembersBean.list.isNullOrEmpty().not()) {
                            _uiViewState.update {
                                it.copy(
                                    addAfterMembersUiState = AddAfterMembersUiViewState(isAddTeamSuccess = true, addAfterMembers = ArrayList(
                                        addAfterMembersBean.list))
                                )
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * addOrRemove is passed unchanged to the server call. Both directions report through
     * addOrRemoveTeamManagerSuccess, and nothing here reloads the lists afterwards.
     */
    fun addOrRemoveToTeamManager(addToTeamId: String, accounts: MutableList<String>, addOrRemove: Boolean) {
        if (accounts.isEmpty()) {
            _uiViewState.update {
                it.copy(toastString = "拉群操作选择人数为空！")
            }
            return
        }
        viewModelScope.launch {
            try {
                when (val addTeamMembers = TeamRepo.addOrRemoveTeamManagerByServer(addToTeamId, accounts, addOrRemove)) {
                    is Failure -> {
                        val exception = addTeamMembers.exception
                        val message = exception.message
                        _uiViewState.update {
                            it.copy(addAfterMembersUiState = AddAfterMembersUiViewState(addOrRemoveTeamManagerSuccess = false), toastString = message)
                        }
                    }

                    is Success -> {
                        _uiViewState.update {
                            it.copy(addAfterMembersUiState = AddAfterMembersUiViewState(addOrRemoveTeamManagerSuccess = true))
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The empty-selection toast still goes to uiViewState. Server failures and results go to
     * uiRemoveViewState instead.
     */
    fun removeToTeam(addToTeamId: String, accounts: MutableList<String>) {
        if (accounts.isEmpty()) {
            _uiViewState.update {
                it.copy(toastString = "踢群操作选择人数为空！")
            }
            return
        }
        viewModelScope.launch {
            try {
                when (val removeTeamMembers = TeamRepo.removeMemberFromTeamServer(addToTeamId, accounts)) {
                    is Failure -> {
                        val exception = removeTeamMembers.exception
                        val message = exception.message
                        _uiRemoveViewState.update {
                            // The positional false fills the first constructor argument of
                            // RemoveAfterMembersUiViewState.
                            it.copy(removeAfterMembersUiState = RemoveAfterMembersUiViewState(false), toastString = message)
                        }
                    }

                    is Success -> {
                        val removeAfterMembersBean = removeTeamMembers.get()
                        if (removeAfterMembersBean.list.isNullOrEmpty().not()) {
                            _uiRemoveViewState.update {
                                it.copy(
                                    removeAfterMembersUiState = RemoveAfterMembersUiViewState(true,
                                        ArrayList(removeAfterMembersBean.list))
                                )
                            }

                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears only the main state's toast. A toast set in uiRemoveViewState is not affected.
     */
    fun clearToast(){
        _uiViewState.update {
            it.copy(toastString = null)
        }
    }

    /**
     * A null teamId becomes an empty string. Results replace allSearchData and also overwrite
     * maxSelectCountLimit. helperId is always empty for search rows.
     */
    fun fetchContactSearchList(teamId: String? = "", uid: String) {
        viewModelScope.launch {
            val result = ConversationRepo.fetchContact(teamId ?: "", uid)
            when (result) {
                is Success -> {
                    val contactList = result.get()
                    maxSelectCountLimit = contactList.invite_num
                    _allSearchData.value = contactList.list.map { SelectUser(it.getUid(), it.nickname,
                        it.avatar, it.isInvite, "")}
                }

                is Failure -> {
                    val netAppException = result.exception as NetAppException
                    netAppException.message
                }
            }
        }
    }

    /**
     * Passes a fixed 2 as the repository's last argument. allFriendsData is replaced with just the
     * requested page, so earlier pages are not kept. maxSelectCountLimit is left unchanged.
     */
    fun fetchTeamMembersServer(teamId: String, page: Int, limit: Int) {
        viewModelScope.launch {
            val result = ConversationRepo.fetchRemoveTeamMembersServer(teamId, page, limit, 2)
            when (result) {
                is Success -> {
                    val contactList = result.get()
                    _allFriendsData.value = contactList.list.map { SelectUser(it.getUid(), it.nickname, it.avatar, it.isInvite, it.helperId)}
                }

                is Failure -> {
                    val netAppException = result.exception as NetAppException
                    _uiViewState.update {
                        it.copy(toastString = netAppException.message)
                    }
                }
            }
        }
    }

    /**
     * When addOrRemove is true, loads a page of members with repository argument 4, flags owners
     * and managers, and updates both counters. When it is false, loads the current managers
     * without paging, flags none of them, and leaves the counters unchanged. In both branches a
     * null list keeps the previous data.
     */
    fun fetchTeamManagerMembersServer(teamId: String, page: Int, limit: Int, addOrRemove: Boolean) {
        viewModelScope.launch {
            if (addOrRemove) {
                val result = TeamRepo.fetchRemoveTeamMembersServer(teamId, page, limit, 4)
                when (result) {
                    is Success -> {
                        val contactList = result.get()
                        contactList.list?.let {
                            _allAddTeamManagerData.value = it.map {
                                    // Example: is_owner=0 and is_manager=1 give true; both 0 give
                                    // false.
                                    SelectUser(it.uid, it.nickname, it.avatar, it.is_owner == 1 || it.is_manager == 1, it.helperId)
                            }
                        }
                        // These counters are updated even when list is null.
                        _allNeedAddTeamManagerNum.value = contactList.add_manager_num
                        _hasAddTeamManagerNum.value = contactList.manager_num
                    }

                    is Failure -> {
                        val netAppException = result.exception as NetAppException
                        _uiViewState.update {
                            it.copy(toastString = netAppException.message)
                        }
                    }
                }
            } else {
                val result = TeamRepo.fetchManagerListServer(teamId)
                when (result) {
                    is Success -> {
                        val contactList = result.get()
                        contactList.list?.let {
                            _allAddTeamManagerData.value = it.map {
                                SelectUser(it.uid, it.nickname, it.avatar, false, "")
                            }
                        }
                    }

                    is Failure -> {
                        val netAppException = result.exception as NetAppException
                        _uiViewState.update {
                            it.copy(toastString = netAppException.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until Glide delivers the bitmap, or resumes with null on a failed load. Cancelling
     * the coroutine calls onStop on the whole RequestManager, which pauses every request it
     * manages, not just this load.
     */
    private suspend fun glideUrl2Bitmap(glideRequests: RequestManager, imgUrl: String): Bitmap? {
        return suspendCancellableCoroutine { continuation ->
            glideRequests.asBitmap()
                .load(imgUrl)
                .into(object: CustomTarget<Bitmap>(){
                    // Nothing to release here, because the bitmap is passed to the caller rather
                    // than held by this target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // A failed load yields no bitmap instead of suspending forever
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        continuation.resume(resource)
                    }
                })

            continuation.invokeOnCancellation {
                glideRequests.onStop()
            }
        }
    }

    /**
     * Resets the avatar URL, so a later collector does not act on an earlier upload result again.
     */
    fun clearTeamAvatarResult() {
        _uiViewState.update {
            it.copy(teamAvatarResult = null)
        }
    }
}
