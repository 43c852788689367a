/*
 * Copies files the user picked in the system file chooser into app storage and inserts a local
 * team-file custom message for each one. It then uploads the copy to Alibaba Cloud OSS and
 * registers the resulting URL with the team-file backend before sending the message.
 * onGetResultData and reUploadFile run the same coroutine chain: initOSS, then startUpLoad, then
 * addFileAndSendMsg, where each step returns "success" or another string and any other string
 * stops the chain. uploadTaskMap (keyed by local path) and uploadTeamFileMap (keyed by message
 * uuid) carry the message and its attachment between the steps, and uploadingTaskMap counts
 * in-flight uploads per session. Progress and outcomes reach the UI as ImEvenTagBean events posted
 * on EventBus.
 */
package com.brarofen.nim.ui.team.teamfile.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.custommsg.extension.TeamFileAttachment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.OssTokenResp
import com.brarofen.nim.ui.data.model.TeamAddFileParam
import com.brarofen.nim.ui.data.model.TeamFileAddResp
import com.brarofen.nim.ui.data.model.TeamFileUploadTempBean
import com.brarofen.nim.uikit.common.util.file.FileUtil
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.uikit.session.helper.MessageHelper
import com.brarofen.nim.uikit.utils.SystemFileManagerUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Collections
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.greenrobot.eventbus.EventBus

/**
 *  @实现功能   群文件上传工具类
 *
 */
object TeamFileUploadManager {
    /**
     * getInstance sets this to the object itself on its first call, so afterwards it always holds
     * this singleton.
     */
    private var mInstance: TeamFileUploadManager? = null

    /**
     * Returns the object singleton; despite the nullable type, the result is never null because
     * mInstance is assigned before the return.
     */
    fun getInstance(): TeamFileUploadManager? {
        if (mInstance == null) {
            mInstance = this
        }
        return mInstance
    }

    @JvmField
    val teamFilePath = AppContext.mAppContext.filesDir.absolutePath + "/AppTeamFile/"
    val teamFileTempPath =
        AppContext.mAppContext.filesDir.absolutePath + "/AppTeamFileTemp/"

    /**
     * The event values posted in this object reuse these numbers as literals: 2, 3 and 4 for
     * per-file "nim_msg_team_file_upload_status" events, and 5, 6 and 7 for per-session
     * "nim_msg_team_file_uploading_send" events.
     */
    const val UPLOADED_STATUS_START = 1
    const val UPLOADED_STATUS_SUCCESS = 2
    const val UPLOADED_STATUS_FAIL = 3
    const val UPLOADED_STATUS_DENIED = 4

    const val UPLOADING_STATUS_START = 5
    const val UPLOADING_STATUS_SUCCESS = 6
    const val UPLOADING_STATUS_FAIL = 7


    /**
     * Built lazily by initOSS on its first successful token fetch and then reused; while it is
     * non-null, initOSS skips the token request entirely.
     */
    var aliOssClient: OSSClient? = null

    /**
     * Because the scope uses Dispatchers.Main, each coroutine below resumes on the main thread
     * after every suspension, even though the OSS and network callbacks that resume it may come
     * from other threads.
     */
    private val scope = CoroutineScope(Dispatchers.Main)   //  协程用来做上传文件的协程作用域


    // <本地文件路径 , IMMessage>  正在上传到oss的任务
    private val uploadTaskMap: MutableMap<String, IMMessage> =
        Collections.synchronizedMap(HashMap<String, IMMessage>())

    //上传文件消息正在上传
    internal val uploadTeamFileMap: MutableMap<String, TeamFileUploadTempBean> =
        Collections.synchronizedMap(HashMap<String, TeamFileUploadTempBean>())   // <uuid , TeamFileUploadTemBean>

    //每个群组正在上传的文件数量
    private val uploadingTaskMap: MutableMap<String, Int> =
        HashMap()// <sessionId , size>

    /**
     * @param curActivity   当前activity
     * @param data  系统返回的文件intent数据
     * @param sessionId     群组id(上传文件用)
     */
    fun onGetResultData(
        curActivity: Activity,
        data: Intent,
        sessionId: String,
        sessionType: SessionTypeEnum
    ) {
        // Handles the chooser result by first requiring a network, then taking clipData for a
        // multi-select or data.data for a single pick. Each usable Uri goes through decodeFileData
        // on its own, so one rejected file does not stop the others.
        val mContext = curActivity as Context

        // The network check runs once for the whole batch; a failure here means no file in the
        // selection is processed.
        if (!NetworkUtil.isAvailable(mContext)) {//没有网络的话,就不往下走了
            BaseToastUtils.getInstance().showToast("请检查网络")

            return
        }

        val clipData = data.clipData
        if (clipData != null && clipData.itemCount > 0) {
            //多文件
            val count = clipData.itemCount
            // The cap is checked before any item is handled, so selecting 10 files uploads none of
            // them rather than the first 9.
            if (count > 9) {
                BaseToastUtils.getInstance().showToast("最多同时上传9个文件")
                //判断文件数量
                return
            }
            for (i in 0 until clipData.itemCount) {
                val item = clipData.getItemAt(i)
                // Items with a null Uri or an empty Uri path are skipped without a toast.
                if (item != null && item.uri != null) {
                    val fileUri = item.uri
                    if (fileUri != null && !TextUtils.isEmpty(fileUri.path)) {
                        decodeFileData(mContext, sessionId, sessionType, fileUri)
                    }
                }
            }
        } else {
            // This is the single-selection path, used when clipData is null or empty; an empty
            // path is ignored without a toast.
            if (data.data != null && !TextUtils.isEmpty(data.data!!.path)) {
                val fileUri = data.data
                decodeFileData(mContext, sessionId, sessionType, fileUri!!)
            }
        }
    }

    /**
     * 解析文件结果
     */
    private fun decodeFileData(
        mContext: Context,
        sessionId: String,
        sessionType: SessionTypeEnum, fileUri: Uri
    ) {
        val uri = fileUri!!
        // Resolves the content Uri to a filesystem path. A null result shows a toast, while an
        // empty string returns silently in the next check.
        val path = SystemFileManagerUtils.getSystemFileManagerPath(mContext, uri)
        if (path == null) {
            BaseToastUtils.getInstance().showToast("文件未找到路径")
            return
        }
        if (TextUtils.isEmpty(path)) {
            return
        } else {
            val file = File(path)
            if (!file.exists()) {
                BaseToastUtils.getInstance().showToast("空文件，无法上传")
                return
            }

            // getFileType returns -1 for extensions outside its whitelist, so for example "zip",
            // "pptx" or a name without an extension is rejected here.
            val extensionName = FileUtil.getExtensionName(file.name)
            if (getFileType(extensionName) == -1) {
                BaseToastUtils.getInstance().showToast("文件格式不支持，无法上传")
                return
            }

            // Internal storage is checked before copying, because the whole file is duplicated
            // into teamFilePath below.
            if (!com.brarofen.android.uitl.FileUtil.isAvailableInternalMemory(100)) {
                BaseToastUtils.getInstance()
                    .showToast(AppContext.mAppContext.resources.getString(R.string.disk_is_full));
                return
            }

            val fileSize = FileUtil.getFileSize(path)
            // The limit is 100 * 1024 * 1024 = 104,857,600 bytes: a file of exactly that size
            // passes, and one byte more is rejected.
            if (fileSize > 100 * 1024 * 1024) {
                BaseToastUtils.getInstance().showToast("文件太大，无法上传")
                return
            }
            // Zero-length files are rejected even though the file exists, and the check runs only
            // after the size cap.
            if (fileSize == 0L) {
                BaseToastUtils.getInstance().showToast("空文件，无法上传")
                return
            }
            //不直接上传原文件，先拷贝一份再上传
            var localFilePath = ""
            var fileName = ""
            var newCpFilePath = ""
            var extensionNameNew = ""

            localFilePath = file!!.toString()
            val nameAll = file!!.name
            fileName = FileUtil.getFileNameNoEx(nameAll)
            extensionNameNew = FileUtil.getExtensionName(nameAll)
            // The copy name is the original base name, the current millis and a random int, e.g.
            // "report.pdf" becomes "report-<millis>-<int>.pdf". nextInt() can be negative, which
            // gives a double dash. Picking the same file twice yields distinct paths, so the two
            // uploads never share an uploadTaskMap key.
            newCpFilePath =
                teamFilePath + fileName + "-" + System.currentTimeMillis().toString() + "-" + Random().nextInt()
                    .toString() + "." + extensionNameNew
            Log.e("TeamFileUpload", "${newCpFilePath}")

            // The folder must exist before copyFile writes into it.
            com.brarofen.android.uitl.FileUtil.createFolder(teamFilePath)
            val isSuccessCp =
                com.brarofen.android.uitl.FileUtil.copyFile(localFilePath, newCpFilePath)

            // A failed copy and a copy that is missing afterwards both show the same toast, and in
            // both cases no message is inserted.
            if (!isSuccessCp) {
                BaseToastUtils.getInstance().showToast("文件异常请重试")
                return
            }
            val copyFile = File(newCpFilePath)
            if (!copyFile.exists()) {
                BaseToastUtils.getInstance().showToast("文件异常请重试")
                return
            }
            // From here on only the copy is used: its path goes into file_path and its name
            // becomes the OSS object name, while file_name keeps the original name that users see.
            val filePath = copyFile.toString()

            val fileNameNew = copyFile.name
            // The size is stored as formatted text, not bytes; that text is what addFileAndSendMsg
            // later sends as file_size.
            val fileSizeText = FileUtil.formatFileSize(fileSize)
            val extensionNameUp = FileUtil.getExtensionName(fileNameNew)

            val teamFileAttachment = TeamFileAttachment()
            teamFileAttachment.file_name = nameAll
            teamFileAttachment.group_id = sessionId  // 群组id
            teamFileAttachment.file_size = fileSizeText
            teamFileAttachment.file_ext = extensionNameUp
            // The account string is parsed with toInt(), so it must be numeric or a
            // NumberFormatException is thrown before anything is inserted.
            teamFileAttachment.uid = NimUIKitImpl.getAccount().toInt()
            teamFileAttachment.file_path = filePath

            //插入本地消息
            val imMessage =
                MessageHelper.getInstance()
                    .insertTeamFileCustomMessageToLocal(
                        sessionId,
                        sessionType,
                        teamFileAttachment
                    )!!

            // tempBean 类
            uploadTeamFileMap[imMessage.uuid] =
                TeamFileUploadTempBean(
                    imMessage.uuid, teamFileAttachment
                )
            // The session counter is incremented before the coroutine starts, so
            // isRunningUploadStatus is true at once. Each return path of the coroutine below
            // decrements it exactly once, with the second flag marking whether the final step
            // succeeded.
            updateUploadingTaskValue(sessionId, false, false)

            // Each step suspends until its callback resumes it, so the steps run strictly in order
            // for this file, while separate files run as separate coroutines.
            scope.launch {
                val initRtn = initOSS(mContext)
                if (initRtn.isNullOrEmpty() || initRtn != "success") {
                    updateUploadingTaskValue(sessionId, true, false)
                    return@launch
                }
                val aliRtn = startUpLoad(imMessage, fileNameNew, filePath)
                if (aliRtn.isNullOrEmpty() || aliRtn != "success") {
                    updateUploadingTaskValue(sessionId, true, false)
                    return@launch
                }
                // This step reads the OSS URL that startUpLoad wrote into uploadTeamFileMap, so it
                // only works after a successful upload.
                val addFileRtn = addFileAndSendMsg(imMessage.uuid, sessionId)
                if (addFileRtn.isNullOrEmpty() || addFileRtn != "success") {
                    updateUploadingTaskValue(sessionId, true, false)
                    return@launch
                }
                updateUploadingTaskValue(sessionId, true, true)

            }
        }
    }

    /**
     * @param context
     * 单文件上传初始化aliyun oss客户端，如果有就不在去
     */
    internal suspend fun initOSS(context: Context): String = suspendCoroutine { cont ->
        if (aliOssClient != null) {
            // An existing client is returned as is, with the STS credentials it was first built
            // with; the token is not fetched again.
            cont.resume("success")
        } else {
            // The token is fetched on the io scheduler and observed on the main thread. Only code
            // 0 with non-null data builds the client; other codes or a network error resume
            // "fail", leave aliOssClient null, and let the next call try again.
            CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
                .ossTokenObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<OssTokenResp>>() {
                    override fun onNext(ossTokenBean: BaseResp<OssTokenResp>) {
                        super.onNext(ossTokenBean)
                        if (ossTokenBean!!.code == 0 && ossTokenBean!!.data != null) {
                            val credentialProvider =
                                OSSStsTokenCredentialProvider(
                                    ossTokenBean.data!!.AccessKeyId,
                                    ossTokenBean.data!!.AccessKeySecret,
                                    ossTokenBean.data!!.SecurityToken
                                )
                            // Timeouts are 15 * 1000 = 15000 ms for connect and socket. The
                            // concurrency limit of 9 matches the 9-file selection cap, and failed
                            // requests are retried twice.
                            val configuration = ClientConfiguration().apply {
                                connectionTimeout = 15 * 1000 // 连接超时
                                socketTimeout = 15 * 1000
                                maxConcurrentRequest = 9 // 允许最大并发请求数
                                maxErrorRetry = 2 // 错误自动重试次数
                            }
                            OSSLog.disableLog()
                            // The endpoint comes from DomainManager.localUrl with a built-in
                            // default, so it can be overridden by whatever that manager returns
                            // for "OSS".
                            aliOssClient = OSSClient(
                                context, DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"),
                                credentialProvider, configuration
                            )
                            cont.resume("success")
                        } else {
                            cont.resume("fail")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        cont.resume("fail")
                    }
                })
        }
    }

    /**
     * 开始上传文件到oss
     * 本地文件路径是 localFilePath  上传oss的文件名是 "compliant/" + timeAndUid
     */
    internal suspend fun startUpLoad(
        imMsg: IMMessage,
        timeAndUid: String,
        localFilePath: String
    ): String =
        suspendCoroutine<String> { cont ->
            // 记录正在上传的任务，重发时用来判断是否重复上传
            uploadTaskMap.put(localFilePath, imMsg)

            // uploadTaskMap now maps localFilePath to this message; both OSS callbacks find the
            // message again through request.uploadFilePath, which is the same string passed to the
            // request below.
            Log.e("TeamFileUpload", "reUploadFile startUpLoad localFilePath" + localFilePath)
            // The transferring status is saved before the upload starts, so the stored message
            // shows as in progress while the request runs.
            imMsg!!.attachStatus = AttachStatusEnum.transferring
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(imMsg)
            // 构建请求
            val put = PutObjectRequest(
                "app-picshare",
                "compliant/" + "${timeAndUid}",
                localFilePath
            )
            // 异步上传时可以设置进度回调
            put!!.progressCallback =
                OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                    if (request != null && uploadTaskMap[request.uploadFilePath] != null) {
                        // The percentage is truncated, e.g. 3,000,000 of 8,000,000 bytes gives
                        // 37.5, posted as 37. If totalSize is 0 the division yields NaN, which
                        // toInt() turns into 0.
                        val newImMsg = uploadTaskMap[request.uploadFilePath]
                        val bean = ImEvenTagBean()
                        bean.messageStr = "nim_msg_upload_team_file_progress"
                        bean.value1 =
                            (currentSize.toDouble() / totalSize * 100).toInt()
                        // value2 carries the message uuid so the UI can match the progress event
                        // to its row.
                        bean.value2 = newImMsg!!.uuid
                        EventBus.getDefault().post(bean)
                    }
                }

            // The upload is asynchronous; the coroutine stays suspended until onSuccess or
            // onFailure resumes it.
            aliOssClient?.asyncPutObject(put, object :
                OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                // The message is updated only when the request has a non-empty object key; if the
                // path is no longer in uploadTaskMap, the step resumes "fail".
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    if (request != null && request.objectKey.length > 0) {
                        val newImMsg = uploadTaskMap[request.uploadFilePath]
                        if (newImMsg == null) {
                            cont.resume("fail")  //  找不到对应消息时视为失败
                            return
                        }
                        // The status becomes transferred and an event with value1 2 (the value of
                        // UPLOADED_STATUS_SUCCESS) is posted for this uuid.
                        newImMsg!!.attachStatus = AttachStatusEnum.transferred
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(newImMsg)
                        //事件 上传成功
                        val bean = ImEvenTagBean()
                        bean.messageStr = "nim_msg_team_file_upload_status"
                        bean.value2 = newImMsg!!.uuid
                        bean.value1 = 2
                        EventBus.getDefault().post(bean)

                        // The remote URL is built from the object key, "compliant/" plus the file
                        // name, and replaces the local path in the pending attachment;
                        // addFileAndSendMsg sends this URL to the backend.
                        val fileUrl = DomainManager.localUrl("OSS", "https://dynamics-share.example/" + request.objectKey)
                        if (uploadTeamFileMap[newImMsg!!.uuid] != null) {
                            if (uploadTeamFileMap[newImMsg!!.uuid]!!.teamFileAttachment != null) {
                                uploadTeamFileMap[newImMsg!!.uuid]!!.teamFileAttachment.file_path =
                                    fileUrl
                            }
                        }
                        // Removing the entry ends the duplicate guard used by reUploadFile and
                        // isRunningUploadAliyunTask for this path.
                        uploadTaskMap.remove(request.uploadFilePath)
                        Log.e("TeamFileUpload", "reUploadFile startUpLoad success")
                    }
                    cont.resume("success")
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // On failure, a tracked message is marked fail, an event with value1 3 is
                    // posted, the pending attachment's file_id is reset to 0, and the path entry
                    // is removed so a retry is accepted. The step always resumes "fail".
                    Log.e("TeamFileUpload", "reUploadFile startUpLoad onFailure")

                    if (request != null && uploadTaskMap[request.uploadFilePath] != null) {
                        Log.e("TeamFileUpload", "Upload onFailure=" + request.uploadFilePath)

                        val newImMsg = uploadTaskMap[request.uploadFilePath]
                        newImMsg?.attachStatus = AttachStatusEnum.fail
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(newImMsg)
                        val bean = ImEvenTagBean()
                        bean.messageStr = "nim_msg_team_file_upload_status"
                        bean.value2 = newImMsg!!.uuid
                        bean.value1 = 3
                        EventBus.getDefault().post(bean)

                        if (uploadTeamFileMap[newImMsg!!.uuid] != null) {
                            if (uploadTeamFileMap[newImMsg!!.uuid]!!.teamFileAttachment != null) {
                                uploadTeamFileMap[newImMsg!!.uuid]!!.teamFileAttachment.file_id = 0
                            }
                        }
                        uploadTaskMap.remove(request.uploadFilePath)
                    }
                    cont.resume("fail")
                }
            })
        }

    /**
     * 添加文件到群文件
     */
    internal suspend fun addFileAndSendMsg(uuid: String, sessionId: String): String =
        suspendCoroutine<String> { cont ->
            if (uploadTeamFileMap[uuid] != null && uploadTeamFileMap[uuid]!!.teamFileAttachment.file_path != null &&
                uploadTeamFileMap[uuid]!!.teamFileAttachment.file_path.isNotEmpty()
            ) {
                // This step proceeds only if a pending entry exists whose file_path is non-empty,
                // which after startUpLoad is the OSS URL. The request body is a one-element JSON
                // array holding the uuid, URL, name, extension and formatted size.
                val list = ArrayList<TeamAddFileParam>()
                val fileUrl = uploadTeamFileMap[uuid]!!.teamFileAttachment.file_path
                val fileName = uploadTeamFileMap[uuid]!!.teamFileAttachment.file_name
                val fileExt = uploadTeamFileMap[uuid]!!.teamFileAttachment.file_ext
                val fileSize = uploadTeamFileMap[uuid]!!.teamFileAttachment.file_size
                list.add(
                    TeamAddFileParam(
                        uuid,
                        fileUrl,
                        fileName,
                        fileExt,
                        fileSize
                    )
                )
                val data = GsonUtil.toJson(list)

                // The file is registered under the session id; the response is handled on the main
                // thread.
                CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
                    .addTeamFile(sessionId, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<TeamFileAddResp>() {
                        override fun onNext(teamFileAdd: TeamFileAddResp) {
                            super.onNext(teamFileAdd)
                            // The message is reloaded from local storage by uuid, and the instance
                            // in the result list is the one updated and sent.
                            val imMsgList = NIMClient.getService(MsgService::class.java)
                                .queryMessageListByUuidBlock(listOf(uuid))
                            // The pending entry is dropped whatever the response, so a later retry
                            // depends on reUploadFile recreating it.
                            uploadTeamFileMap.remove(uuid)
                            // Only error 0 with a non-empty data list counts as accepted, and only
                            // its first element is used.
                            if (teamFileAdd.error == 0 && teamFileAdd.data != null
                                && teamFileAdd.data!!.isNotEmpty()
                            ) {
                                val curData = teamFileAdd.data!![0]
                                if (imMsgList != null && imMsgList.size > 0 && imMsgList[0] !=
                                    null && imMsgList[0].attachment != null &&
                                    imMsgList[0].attachment is TeamFileAttachment
                                ) {
                                    val teamFileAttachment =
                                        imMsgList[0].attachment as TeamFileAttachment
                                    // Server values overwrite the local fields, including
                                    // file_path, before the locally inserted message is sent and
                                    // its status saved.
                                    teamFileAttachment.file_id = curData.file_id.toInt()
                                    teamFileAttachment.file_path = curData.file_path
                                    teamFileAttachment.file_icon = curData.file_icon
                                    teamFileAttachment.file_ext = curData.file_ext
                                    teamFileAttachment.file_size = curData.file_size
                                    teamFileAttachment.file_name = curData.file_name
                                    NIMClient.getService(MsgService::class.java)
                                        .sendMessage(imMsgList[0], true)
                                    NIMClient.getService(MsgService::class.java)
                                        .updateIMMessageStatus(imMsgList[0])

                                    // "success" is returned only here; any other outcome reaches
                                    // the empty-string resume below.
                                    cont.resume("success")
                                    return
                                }
                            } else if (teamFileAdd.error == 1) {
                                // error 1 marks the message read with the default attach status
                                // and posts value1 4 (the value of UPLOADED_STATUS_DENIED). No
                                // message is sent, and the step still resumes "".
                                if (imMsgList != null && imMsgList.size > 0 && imMsgList[0] !=
                                    null && imMsgList[0].attachment != null &&
                                    imMsgList[0].attachment is TeamFileAttachment
                                ) {
                                    imMsgList[0].status = MsgStatusEnum.read
                                    imMsgList[0].attachStatus = AttachStatusEnum.def
                                    NIMClient.getService(MsgService::class.java)
                                        .updateIMMessageStatus(imMsgList[0])
                                    //事件 上传被拒绝
                                    val bean = ImEvenTagBean()
                                    bean.messageStr = "nim_msg_team_file_upload_status"
                                    bean.value2 = imMsgList[0].uuid
                                    bean.value1 = 4
                                    EventBus.getDefault().post(bean)
                                }
                            }
                            // Other error codes, an empty data list, or a message that cannot be
                            // found all resume "", which callers treat as failure.
                            cont.resume("")
                        }

                        // A request error drops the pending entry and posts value1 3 for this uuid
                        // before resuming "".
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            uploadTeamFileMap.remove(uuid)
                            //事件 上传失败
                            val bean = ImEvenTagBean()
                            bean.messageStr = "nim_msg_team_file_upload_status"
                            bean.value2 = uuid
                            bean.value1 = 3
                            EventBus.getDefault().post(bean)
                            cont.resume("")
                        }
                    })
            } else {  //没有文件路径，直接失败
                //事件 上传失败
                val bean = ImEvenTagBean()
                // Without a pending entry or a URL, no request is made; the failure event is
                // posted and the step resumes "".
                bean.messageStr = "nim_msg_team_file_upload_status"
                bean.value2 = uuid
                bean.value1 = 3
                EventBus.getDefault().post(bean)
                cont.resume("")
            }
        }

    /**
     * 重新上传文件
     */
    fun reUploadFile(context: Context, message: IMMessage) {
        // Unlike onGetResultData, this path shows its toast through BaseToastUtils.show.
        if (!NetworkUtil.isAvailable(context)) {//没有网络的话,就不往下走了
            BaseToastUtils.show("请检查网络")
            return
        }
        // Only team-file attachments are retried; a missing name or path returns silently without
        // touching the counters.
        if (message.attachment != null && message.attachment is TeamFileAttachment) {
            val curAttachMent = message.attachment as TeamFileAttachment
            if (curAttachMent.file_name == null) {
                return
            }
            val fileNameAll = curAttachMent.file_name


            // This path is both the upload source and the uploadTaskMap key, so it must match the
            // path used by any upload still running.
            val filePath = curAttachMent.file_path
            if (filePath == null) {
                return
            }


            Log.e("TeamFileUpload", "reUploadFile filePath" + filePath)


            // A retry is ignored only if the same path is already uploading for the same message;
            // the same path under a different uuid still proceeds.
            if (uploadTaskMap[filePath] != null) {
                if (uploadTaskMap[filePath]!!.uuid == message.uuid) {
                    return
                }

            }

            // The pending entry is recreated from the message's own attachment, because
            // addFileAndSendMsg removed any earlier one.
            uploadTeamFileMap[message.uuid] =
                TeamFileUploadTempBean(
                    message.uuid, curAttachMent
                )  //已存在则直接覆盖

            // 重发不处理文件名直接上传
            val sessionId = curAttachMent.group_id
            // The counter and events follow the same pairing as in decodeFileData: one increment
            // here and exactly one decrement on each exit below.
            updateUploadingTaskValue(sessionId, false, false)
            scope.launch {
                val initRtn = initOSS(context)
                if (initRtn.isNullOrEmpty() || initRtn != "success") {
                    updateUploadingTaskValue(sessionId, true, false)

                    return@launch
                }
                // No new timestamped name is made, so the retry writes to the object key
                // "compliant/" plus the existing file name.
                val aliRtn =
                    startUpLoad(message, File(filePath).name, filePath)
                if (aliRtn.isNullOrEmpty() || aliRtn != "success") {

                    updateUploadingTaskValue(sessionId, true, false)
                    return@launch
                }
                val addFileRtn = addFileAndSendMsg(message.uuid, curAttachMent.group_id)
                if (addFileRtn.isNullOrEmpty() || addFileRtn != "success") {
                    updateUploadingTaskValue(sessionId, true, false)
                    return@launch

                }
                updateUploadingTaskValue(sessionId, true, true)
            }
        }
    }

    /**
     * 发现重复点击直接不在处理了
     */
    fun isRunningUploadAliyunTask(filePath: String, uuid: String): Boolean {
        // True only while startUpLoad has this path registered for the same uuid, that is from the
        // start of the upload until its OSS callback removes the entry.
        return if (uploadTaskMap[filePath] != null && uploadTaskMap[filePath]!!.uuid == uuid) {
            true
        } else {
            false
        }
    }


    /**
     * 更新上传task的状态
     */
    internal fun updateUploadingTaskValue(
        sessionId: String,
        removeValue: Boolean,//是否是删除状态
        sendMsgSuccess: Boolean
    ) {
        // With removeValue true, the session count drops by one without going below 0, and event 6
        // or 7 is posted according to sendMsgSuccess. With false, the count rises by one or starts
        // at 1, and event 5 is posted. For example, two uploads to session A count 1 then 2; a
        // failure makes it 1 with event 7, and the next success makes it 0 with event 6.
        if (removeValue) {
            if (uploadingTaskMap.isNotEmpty() && uploadingTaskMap.containsKey(sessionId)) {
                val temSize = uploadingTaskMap[sessionId]
                // A missing key or a count already at 0 leaves the map unchanged, but the event is
                // still posted.
                if (temSize != null && temSize > 0) {
                    uploadingTaskMap[sessionId] = temSize - 1
                }
            }
            //事件 成功更改 自定义状态
            val bean = ImEvenTagBean()
            bean.messageStr = "nim_msg_team_file_uploading_send"
            bean.value2 = sessionId
            if (sendMsgSuccess) {
                bean.value1 = 6
            } else {
                bean.value1 = 7
            }
            EventBus.getDefault().post(bean)
            return
        } else {
            if (uploadingTaskMap.isNotEmpty() && uploadingTaskMap.containsKey(sessionId)) {
                val temSize = uploadingTaskMap[sessionId]
                if (temSize != null) {
                    uploadingTaskMap[sessionId] = temSize + 1
                }
            } else {
                uploadingTaskMap[sessionId] = 1
            }
            //更改状态
            val bean = ImEvenTagBean()
            bean.messageStr = "nim_msg_team_file_uploading_send"
            bean.value2 = sessionId
            bean.value1 = 5
            EventBus.getDefault().post(bean)
        }
    }

    /**
     * 判断当前群组id是否正在上传状态中
     */
    fun isRunningUploadStatus(sessionId: String): Boolean {
        // Entries are never removed, only lowered to 0, so a session that once uploaded stays in
        // the map and reports false once its count reaches 0.
        if (uploadingTaskMap.isNotEmpty() && uploadingTaskMap.containsKey(sessionId)) {
            val temSize = uploadingTaskMap[sessionId]
            if (temSize != null && temSize > 0) {
                return true
            } else {
                return false
            }
        } else {
            return false
        }

    }


    /**
     * The match ignores case. A null or empty extension and any unlisted one, such as "pptx", fall
     * back to the txt icon.
     */
    @JvmStatic
    fun getFileDefaultDrawable(file_ext: String?): Int {
        if (file_ext == null || file_ext.isEmpty()) return com.brarofen.nim.R.drawable.nim_team_file_type_txt

        return when (file_ext.lowercase()) {
            "txt" -> com.brarofen.nim.R.drawable.nim_team_file_type_txt
            "png", "jpg", "gif", "jpeg", "webp" -> com.brarofen.nim.R.drawable.nim_team_file_type_pic
            "pdf" -> com.brarofen.nim.R.drawable.nim_team_file_type_pdf
            "doc", "docx" -> com.brarofen.nim.R.drawable.nim_team_file_type_doc
            "mp3", "aac" -> com.brarofen.nim.R.drawable.nim_team_file_type_music
            "xls", "xlsx" -> com.brarofen.nim.R.drawable.nim_team_file_type_xls
            "ppt" -> com.brarofen.nim.R.drawable.nim_team_file_type_ppt
            "mp4" -> com.brarofen.nim.R.drawable.nim_team_file_type_video
            else -> com.brarofen.nim.R.drawable.nim_team_file_type_txt
        }
    }

    /**
     * 当前文件类型
     */
    @JvmStatic
    fun getFileType(file_ext: String): Int {
        // The match ignores case: 1 for images, 2 for mp4, 3 for audio, 4 for documents, and -1
        // for anything else, e.g. "JPG" gives 1. decodeFileData only checks for -1.
        if (file_ext.isEmpty()) return -1
        return when (file_ext.lowercase()) {
            "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt" -> 4
            "png", "jpg", "gif", "jpeg", "webp" -> 1
            "mp4" -> 2
            "mp3", "aac" -> 3
            else -> -1
        }
    }

    /**
     * 获取文件对应类型的 mineType
     */
    fun getMineType(fileType: String): String {
        when (fileType.lowercase()) {
            "doc" -> return "application/msword"
            "docx" -> return "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "pdf" -> return "application/pdf"
            "xls" -> return "application/vnd.ms-excel"
            "xlsx" -> return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> return "application/vnd.ms-powerpoint"
            "txt" -> return "text/plain"

            else -> {
                return "application/*"
            }
        }
    }
}
