/*
 * Backs the screen that creates, edits, shows and deletes a team announcement, keeping all screen
 * state in one immutable state object published through a StateFlow. Create and modify walk the
 * editor's items in order, upload local content-URI images and videos through the supplied OSS
 * client, and collect one entry per item plus a plain-text summary. The entry list is serialized
 * to JSON and sent to TeamAnnounceRepo together with the summary. Every outcome is reported by
 * copying the state with new flags and a toast message, which the screen consumes and then clears.
 */
package com.brarofen.nim.ui.team.annoucement

import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.UriUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.AliOssClient
import com.brarofen.nim.ui.data.AliOssRepo
import com.brarofen.nim.ui.data.TeamAnnounceRepo
import com.brarofen.nim.ui.data.model.UploadAnnounceItem
import com.brarofen.nim.view.xrich.RichTextEditor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * Each public method either changes the state synchronously or launches one coroutine in
 * viewModelScope, and those coroutines stop when the ViewModel is cleared.
 */
class TeamAnnounceSetViewModel : ViewModel() {

    /**
     * Every change goes through update with copy, so fields not named in a change keep their
     * current values, and concurrent updates cannot overwrite each other.
     */
    private val _uiViewState = MutableStateFlow(TeamAnnounceSetUiViewState())
    /**
     * Read-only view for the screen; only this ViewModel can write the state.
     */
    val uiViewState: StateFlow<TeamAnnounceSetUiViewState> = _uiViewState.asStateFlow()

    /**
     * Stores the edit-button flag in the shared state, so it is kept alongside the other screen
     * fields.
     */
    fun btnEditClicked(value: Boolean) {
        _uiViewState.update {
            it.copy(isBtnEditClicked = value)
        }
    }

    /**
     * Reads the current snapshot synchronously instead of collecting the flow.
     */
    fun getBtnEditClicked() = _uiViewState.value.isBtnEditClicked

    /**
     * 发布群公告
     */
    fun createTeamAnnounce(
        aliOssClient: AliOssClient, teamId: String, editItems: List<RichTextEditor.EditData>
    ) {
        // Loading is set before the coroutine starts, so the spinner shows at once;
        // modifyTeamAnnounce sets it inside its coroutine instead.
        _uiViewState.update {
            it.copy(isLoading = true)
        }
        viewModelScope.launch {
            // Only the catch in the video-upload branch sets this flag; when it is true, the
            // method stops before any request is sent.
            var uploadFailed = false
            val uploadAnnounceItemsList = ArrayList<UploadAnnounceItem>()
            val sbAnnounce = StringBuilder()
            editItems.forEachIndexed { _, editData ->
                if (!editData.inputStr.isNullOrEmpty()) {
                    // Type 0 marks text; the text goes into content and one line of the summary.
                    val uploadAnnounceItemText = UploadAnnounceItem(
                        type = 0,
                        content = editData.inputStr,
                        createTime = System.currentTimeMillis()
                    )
                    sbAnnounce.append(editData.inputStr + "\n")
                    uploadAnnounceItemsList.add(uploadAnnounceItemText)
                } else if (!editData.imagePath.isNullOrEmpty()) {
                    // Only paths starting with "content" are uploaded. Any other image path is
                    // stored as the url unchanged, with content set to an empty string.
                    if (editData.imagePath.startsWith("content")) {
                        // The upload runs inside collect, so this loop waits until the client flow
                        // finishes. Each non-null client that the flow emits uploads the file once
                        // and adds one entry.
                        aliOssClient.providerOssClient().collect {
                            // A null client is skipped and adds no entry.
                            it ?: return@collect
                            try {
                                // The content URI is turned into a File so the upload gets an
                                // absolute file path.
                                val photoFile: File = UriUtils.uri2File(
                                    editData.imagePath.toUri()
                                )
                                val fileName = photoFile.absolutePath
                                // The path returned by the upload becomes the entry's url.
                                val remoteHttpPath = AliOssRepo.uploadStart(
                                    it, fileName
                                )
                                val uploadAnnounceItemImage = UploadAnnounceItem(
                                    type = 1,
                                    url = remoteHttpPath,
                                    createTime = System.currentTimeMillis()
                                )
                                uploadAnnounceItemsList.add(uploadAnnounceItemImage)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val uploadAnnounceItemImage = UploadAnnounceItem(
                            type = 1,
                            content = "",
                            url = editData.imagePath,
                            createTime = System.currentTimeMillis()
                        )
                        uploadAnnounceItemsList.add(uploadAnnounceItemImage)
                    }
                    // The image placeholder is added once per image item, after either branch,
                    // whether or not an entry was added.
                    sbAnnounce.append("[图片]\n")
                } else if (!editData.videoPath.isNullOrEmpty()) {
                    if (editData.videoPath.startsWith("content")) {
                        aliOssClient.providerOssClient().collect {
                            if (it == null) return@collect
                            try {
                                // 获取视频上传OSS的远程路径
                                val photoFile: File = UriUtils.uri2File(
                                    editData.videoPath.toUri()
                                )
                                val fileName = photoFile.absolutePath
                                val remoteVideoHttpPath = AliOssRepo.uploadStart(
                                    it, fileName
                                )

                                // 视频截图的远程路径
                                val screenShot =
                                    "${remoteVideoHttpPath}?x-oss-process=video/snapshot,t_100,f_jpg,ar_auto"

                                // The cover is the uploaded video URL with an OSS snapshot
                                // processing query appended, so no separate thumbnail file is
                                // uploaded.
                                val uploadAnnounceItemVideo = UploadAnnounceItem(
                                    type = 2, // 1-图片 2-视频
                                    videoCover = screenShot, // 截图
                                    url = remoteVideoHttpPath, // 视频
                                    createTime = System.currentTimeMillis()
                                )
                                uploadAnnounceItemsList.add(uploadAnnounceItemVideo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                uploadFailed = true
                            }
                        }
                    } else {
                        // 视频截图的远程路径
                        val screenShot =
                            "${editData.videoPath}?x-oss-process=video/snapshot,t_100,f_jpg,ar_auto"

                        // A video that is not a content URI also gets its cover by appending the
                        // same snapshot query to its own path.
                        val uploadAnnounceItemVideo = UploadAnnounceItem(
                            type = 2, // 1-图片 2-视频
                            videoCover = screenShot, // 截图
                            url = editData.videoPath, // 视频
                            createTime = System.currentTimeMillis()
                        )
                        uploadAnnounceItemsList.add(uploadAnnounceItemVideo)
                    }
                    sbAnnounce.append("[视频]\n")
                }
            }
            // Stops here so the repository is never called after a failed video upload; the
            // generic failure toast is shown instead.
            if (uploadFailed) {
                _uiViewState.update {
                    it.copy(isLoading = false, toastString = "公告发布失败，请重试~")
                }
                return@launch
            }
            // The whole entry list becomes one JSON array string, sent next to the text summary.
            val jsonArrayStr = GsonUtil.toJson(uploadAnnounceItemsList)
            val createAnnounceRes = TeamAnnounceRepo.createTeamAnnounce(
                teamId, jsonArrayStr, sbAnnounce.toString()
            )
            // On success, isEditComplete tells the screen the edit is finished; loading is cleared
            // by the final update below.
            if (createAnnounceRes is Success) {
                _uiViewState.update {
                    it.copy(isEditComplete = true, toastString = "发布成功")
                }
            } else if (createAnnounceRes is Failure) {
                // The server's message is preferred, and the generic text is used only when the
                // exception has none.
                val netAppException = createAnnounceRes.exception as NetAppException
                val toastMsg = netAppException.message ?: "公告发布失败，请重试~"
                _uiViewState.update {
                    it.copy(isLoading = false, toastString = toastMsg)
                }
            }
            // Runs after either result, and also when the result is neither Success nor Failure,
            // so the spinner is always turned off on this path.
            _uiViewState.update {
                it.copy(isLoading = false)
            }
        }
    }

    /**
     * 修改群公告
     */
    fun modifyTeamAnnounce(
        aliOssClient: AliOssClient, teamAnnounceId: String, editItems: List<RichTextEditor.EditData>
    ) {
        // Builds entries and the summary exactly as createTeamAnnounce does, but sends them with
        // the announcement id to the modify endpoint. Loading is turned on inside the coroutine.
        viewModelScope.launch {
            _uiViewState.update {
                it.copy(isLoading = true)
            }
            var uploadFailed = false
            val uploadAnnounceItemsList = ArrayList<UploadAnnounceItem>()
            val sbAnnounce = StringBuilder()
            editItems.forEachIndexed { _, editData ->
                if (!editData.inputStr.isNullOrEmpty()) {
                    val uploadAnnounceItemText = UploadAnnounceItem(
                        type = 0,
                        content = editData.inputStr,
                        createTime = System.currentTimeMillis()
                    )
                    sbAnnounce.append(editData.inputStr + "\n")
                    uploadAnnounceItemsList.add(uploadAnnounceItemText)
                } else if (!editData.imagePath.isNullOrEmpty()) {
                    if (editData.imagePath.startsWith("content")) {
                        // Same content-URI image upload as in create: each non-null client uploads
                        // the file once, and an exception only skips that entry.
                        aliOssClient.providerOssClient().collect {
                            it ?: return@collect
                            try {
                                val photoFile: File = UriUtils.uri2File(
                                    editData.imagePath.toUri()
                                )
                                val fileName = photoFile.absolutePath
                                val remoteHttpPath = AliOssRepo.uploadStart(
                                    it, fileName
                                )
                                val uploadAnnounceItemImage = UploadAnnounceItem(
                                    type = 1,
                                    url = remoteHttpPath,
                                    createTime = System.currentTimeMillis()
                                )
                                uploadAnnounceItemsList.add(uploadAnnounceItemImage)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val uploadAnnounceItemImage = UploadAnnounceItem(
                            type = 1,
                            content = "",
                            url = editData.imagePath,
                            createTime = System.currentTimeMillis()
                        )
                        uploadAnnounceItemsList.add(uploadAnnounceItemImage)
                    }
                    sbAnnounce.append("[图片]\n")
                } else if (!editData.videoPath.isNullOrEmpty()) {
                    if (editData.videoPath.startsWith("content")) {
                        // Same video upload as in create; an exception here sets uploadFailed and
                        // aborts before the modify request.
                        aliOssClient.providerOssClient().collect {
                            if (it == null) return@collect
                            try {
                                // 获取视频上传OSS的远程路径
                                val photoFile: File = UriUtils.uri2File(
                                    editData.videoPath.toUri()
                                )
                                val fileName = photoFile.absolutePath
                                val remoteVideoHttpPath = AliOssRepo.uploadStart(
                                    it, fileName
                                )

                                // 视频截图的远程路径
                                val screenShot =
                                    "${remoteVideoHttpPath}?x-oss-process=video/snapshot,t_100,f_jpg,ar_auto"

                                val uploadAnnounceItemVideo = UploadAnnounceItem(
                                    type = 2, // 1-图片 2-视频
                                    videoCover = screenShot, // 截图
                                    url = remoteVideoHttpPath, // 视频
                                    createTime = System.currentTimeMillis()
                                )
                                uploadAnnounceItemsList.add(uploadAnnounceItemVideo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                uploadFailed = true
                            }
                        }
                    } else {
                        // 视频截图的远程路径
                        val screenShot =
                            "${editData.videoPath}?x-oss-process=video/snapshot,t_100,f_jpg,ar_auto"

                        val uploadAnnounceItemVideo = UploadAnnounceItem(
                            type = 2, // 1-图片 2-视频
                            videoCover = screenShot, // 截图
                            url = editData.videoPath, // 视频
                            createTime = System.currentTimeMillis()
                        )
                        uploadAnnounceItemsList.add(uploadAnnounceItemVideo)
                    }
                    sbAnnounce.append("[视频]\n")
                }
            }
            // Stops before the modify request when a video upload failed.
            if (uploadFailed) {
                _uiViewState.update {
                    it.copy(isLoading = false, toastString = "公告发布失败，请重试~")
                }
                return@launch
            }
            val jsonArrayStr = GsonUtil.toJson(uploadAnnounceItemsList)
            val modifyAnnounceRes = TeamAnnounceRepo.modifyTeamAnnounce(
                teamAnnounceId, jsonArrayStr, sbAnnounce.toString()
            )
            // Unlike create, success also clears loading in this same update.
            if (modifyAnnounceRes is Success) {
                _uiViewState.update {
                    it.copy(isLoading = false, isEditComplete = true, toastString = "发布成功")
                }
            } else if (modifyAnnounceRes is Failure) {
                val netAppException = modifyAnnounceRes.exception as NetAppException
                val toastMsg = netAppException.message ?: "公告发布失败，请重试~"
                _uiViewState.update {
                    it.copy(isLoading = false, toastString = toastMsg)
                }
            }
            // Final reset so loading ends after either result.
            _uiViewState.update {
                it.copy(isLoading = false)
            }
        }
    }

    /**
     * 查看群公告详情
     */
    fun lookAnnounceDetail(announcementId: String) {
        // Loads one announcement and copies its content, author info and deleted flag into the
        // state in one update.
        viewModelScope.launch {
            val lookAnnounceRes = TeamAnnounceRepo.lookAnnounceDetail(announcementId)
            if (lookAnnounceRes is Success) {
                val announceDetailResp = lookAnnounceRes.get()
                _uiViewState.update {
                    // The server's entry list is shown as-is, with no conversion.
                    val uploadAnnounceItemList = announceDetailResp.announcement
                    val userInfo = TeamAnnounceUserInfo(
                        announceDetailResp.avatar,
                        announceDetailResp.nickname,
                        announceDetailResp.create_time
                    )
                    // Only is_del equal to 1 counts as deleted; any other value shows the
                    // announcement as present.
                    val isDeleted = announceDetailResp.`is_del` == 1
                    it.copy(
                        showRichTextList = uploadAnnounceItemList, isDeletedAnnounce = isDeleted, announceUserInfo = userInfo
                    )
                }
            } else if (lookAnnounceRes is Failure) {
                val netAppException = lookAnnounceRes.exception as NetAppException
                // Only error code 1 changes the state; any other failure leaves the state as it
                // was and shows no toast.
                if (netAppException.code == 1) {
                    val toastMsg = netAppException.message ?: "公告已删除~"
                    _uiViewState.update {
                        it.copy(
                            toastString = toastMsg, isAnnounceExist = true
                        )
                    }
                }
            }
        }
    }

    /**
     * 公告富文本数据解析
     */
    private fun lookupAnnounceJsonArrayHandle(uploadAnnounceItems: ArrayList<UploadAnnounceItem>?): String? {
        // Returns null for a null list and an empty string for an empty list.
        uploadAnnounceItems ?: return null
        val stringBuffer = StringBuffer()
        // Joins text as-is and turns media into img or video tags; types other than 0, 1 and 2 are
        // dropped. Example: text "Hi" plus an image with empty content and url "u" gives Hi<img
        // src="u"/>.
        uploadAnnounceItems.forEachIndexed { _, uploadAnnounceItem ->
            if (uploadAnnounceItem.type == 0) {
                stringBuffer.append(uploadAnnounceItem.content)
            } else if (uploadAnnounceItem.type == 1) {
                // content 非空时优先使用 content，否则使用 url
                if (uploadAnnounceItem.content.isNotEmpty()) {
                    stringBuffer.append("<img src=\"${uploadAnnounceItem.content}\"/>")
                } else {
                    stringBuffer.append("<img src=\"${uploadAnnounceItem.url}\"/>")
                }
            } else if (uploadAnnounceItem.type == 2) {
                if (uploadAnnounceItem.content.isNotEmpty()) {
                    stringBuffer.append("<video src=\"${uploadAnnounceItem.content}\"/>")
                } else {
                    stringBuffer.append("<video src=\"${uploadAnnounceItem.url}\"/>")
                }
            }
        }
        return stringBuffer.toString()
    }

    /**
     * 删除群公告
     */
    fun deleteTeamAnnounce(announceId: String) {
        // Deletes by id. Success sets isDeletedAnnounce, which is the same flag lookAnnounceDetail
        // sets for an announcement already deleted on the server.
        viewModelScope.launch {
            val deleteResult = TeamAnnounceRepo.deleteTeamAnnounce(announceId)
            if (deleteResult is Success) {
                _uiViewState.update {
                    it.copy(toastString = "公告删除成功~", isDeletedAnnounce = true)
                }
            } else if (deleteResult is Failure) {
                // Failure shows a fixed toast and ignores the server's message.
                _uiViewState.update {
                    it.copy(toastString = "公告删除失败，请重试~")
                }
            }
        }
    }

    /**
     * StateFlow ignores a value equal to the current one, and a new collector receives the current
     * value. Clearing the toast after it is shown lets the same text be shown again later, and
     * stops it from showing again when the screen starts collecting anew.
     */
    fun clearToastString() {
        _uiViewState.update {
            it.copy(toastString = null)
        }
    }

    /**
     * Clears the loaded entry list so the screen does not render it again from the retained state.
     */
    fun clearShowText() {
        _uiViewState.update {
            it.copy(showRichTextList = null)
        }
    }

    /**
     * Cancelling viewModelScope can stop a create or modify before its final update, so loading is
     * reset here.
     */
    override fun onCleared() {
        super.onCleared()
        _uiViewState.update {
            it.copy(isLoading = false)
        }
    }
}
