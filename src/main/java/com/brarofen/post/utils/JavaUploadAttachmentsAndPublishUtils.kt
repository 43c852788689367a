/*
 * Uploads the files of a post or comment one at a time to Alibaba Cloud OSS with temporary STS
 * credentials, then publishes the post or comment through GroupService with the list of uploaded
 * objects. Each entry point (uploadPublish for posts, uploadPostAttachments or
 * startUploadAttachmentsAndComment for comments) stores its request in the fields of one shared
 * instance and calls initUpLoadData. initUpLoadData fetches or reuses a token, builds the OSS
 * client and calls startUpLoad. startUpLoad sends the head of a file queue through upLoadItemFile,
 * whose success callback calls startUpLoad again, so files go in order until the queue is empty
 * and startPosting or startComment runs. Start, progress, failure and success are reported through
 * JavaUpLoadAttachmentsEvenBusUtils, and finishCurrentTask clears a flag that every later callback
 * checks.
 */
package com.brarofen.post.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.bean.OssTokenBean
import com.brarofen.group.service.GroupService
import com.brarofen.post.bean.CommentUserInfo
import com.brarofen.post.bean.JavaCurrentPublishInfoBean
import com.brarofen.post.bean.JavaPostAttachmentBodyBean
import com.brarofen.post.bean.JavaPostAttachmentInfoBean
import com.brarofen.post.bean.JavaPostCommentAttachmentBodyBean
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaReleaseCommentBean
import com.brarofen.post.bean.JavaReleaseDynamicBean
import com.brarofen.post.bean.JavaReleaseFileBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 * 上传附件到OSS并发布内容
 */
class JavaUploadAttachmentsAndPublishUtils {


    /**
     * Context of the latest caller, handed to OSSClient and checked by activityIfFinishByContext;
     * every entry point overwrites it.
     */
    private var context: Context? = null

    /**
     * Rebuilt by initOSSClient each time a run starts with a usable token.
     */
    private var oss: OSSClient? = null

    /**
     * Number of uploads in the current run, taken from currentFiles() when the run starts, so a
     * video with a cover counts twice. The progress callback divides its 950-point range by this
     * value.
     */
    private var totalFiles: Int = 0

    /**
     * Type actually sent in the latest upload: 1 for an image or a video cover, 2 for a video
     * body. startPosting sends it as attachmentType, so a post reports the type of its last
     * upload.
     */
    private var fileType: Int = 0

    //发布的类型 1:发布动态2、3、4：发布评论
    private var releaseType: Int = 0
    /**
     * Arguments of the last request, kept so reLoadCurrentTask can replay them; startUpLoad also
     * uses its original file count to number attachments. finishCurrentTask sets it to null.
     */
    private var currentPublishInfoBean: JavaCurrentPublishInfoBean? = null

    //动态
    private var parentPostId = ""
    /**
     * Batch id for one publish run; every file's OSS callback carries it as BizId, which ties the
     * files of one publish together.
     */
    private var bizId = ""
    /**
     * Attachments uploaded so far in this run, appended in upload order by the OSS success
     * callback and sent as attachmentInfoList when publishing.
     */
    private val mAttachmentListData = mutableListOf<JavaPostAttachmentInfoBean>()
    private var postContent = ""
    private var tabId = -1
    private var labelStr = ""
    private var postTitle = ""
    /**
     * Kept only so finishCurrentTask can cancel the put that is in flight.
     */
    private var ossAsyncTask: OSSAsyncTask<PutObjectResult>? = null
    //评论
    private var subjectId = ""
    /**
     * Sent with a comment; uploadPublish also sets it, to 2 unless the caller gives another value.
     */
    private var subjectType = 0

    //对应评论数据的位置
    private var secondCommentPosition = -1

    companion object {
        /******************************评论类型，一共三层 ***************************************/
        //评论对象
        const val COMMENT_TYPE_FIRST = 2
        //评论对象的评论
        const val COMMENT_TYPE_SECOND = 3
        //评论对象的评论的回复
        const val COMMENT_TYPE_SECOND_REPLY = 4

        /**
         * One instance serves all callers, and its fields hold the state of a single task, so a
         * new task started while another runs overwrites that task's state.
         */
        @Volatile
        private var instance: JavaUploadAttachmentsAndPublishUtils? = null

        fun getInstance(): JavaUploadAttachmentsAndPublishUtils {
            // Double-checked locking: the unsynchronized read is cheap once the instance exists,
            // and the second check inside synchronized stops two threads that both saw null from
            // each building an instance.
            return instance ?: synchronized(this) {
                instance ?: JavaUploadAttachmentsAndPublishUtils().also { instance = it }
            }
        }
    }

    /**
     * Last progress value reported, on a 0 to 950 scale; a new value is only reported while this
     * is still 0 or when it is at least 50 higher.
     */
    private var lastProgressValues = 0
    /**
     * Cleared by finishCurrentTask. While false, startUpLoad returns at once and the progress, OSS
     * failure and publish callbacks report nothing. Each entry point sets it true again.
     */
    private var ifAllowPublishFiles = true
    /**
     * Cached STS token. initUpLoadData reuses it when its key id and secret are non-empty;
     * reLoadCurrentTask and finishCurrentTask drop it, so the next run fetches a fresh one.
     */
    private var mOssTokenBean: OssTokenBean? = null

    /**
     * Index of the first-level comment, echoed back in the 70019 success event and stored in the
     * snapshot.
     */
    private var firstCommentPosition = 0
    private var secondCommentId: Int = 0
    private var postCommentId: Int = 0
    /**
     * Queue of files still to upload. The head is removed once its last upload has been started,
     * and a video with a cover stays at the head for two rounds. Clearing it on failure stops the
     * run, and its size tells callers whether a run still holds files.
     */
    private val mReleaseFilesListData = mutableListOf<JavaReleaseFileBean>()

    /**************************    附件处理相关   **************************************/
    private var postCommentAttachmentUrl = ""
    /**
     * Type and pixel size of the latest attachment, recorded by upLoadItemFile for every release
     * type except 1; with several files the last upload's values remain.
     */
    private var commentAttachmentType = 0
    //被评论的评论数据，评论成功后更新
    private var currentPostCommentBean: JavaPostCommentBean? = null

    private var attachmentFileWidth = 0
    private var attachmentFileHeight = 0

    /****************************     上传  *********************************************/
    fun uploadPostAttachments(
        context: Context?,
        layout_type: Int,
        releaseFilesListData: MutableList<JavaReleaseFileBean>,
        postContent: String,
        parentPostId: String,
        postCommentId: Int,
        //被评论的评论ID
        secondCommentId: Int,
        //第一层的评论位置index
        firstCommentPosition: Int

    ) {
        // Starts a first-level comment on the post parentPostId. The start event goes out first,
        // then every per-run field is reset, the snapshot for retries is stored and initUpLoadData
        // chooses between fetching a token, uploading and publishing at once.
        JavaUpLoadAttachmentsEvenBusUtils.even70015(layout_type, releaseFilesListData.size)
        mAttachmentListData.clear()
        this.context = context
        this.releaseType = layout_type
        this.postContent = postContent
        this.parentPostId = parentPostId
        // startComment sends subjectId/subjectType: the commented post, as a first-level comment
        // on a post (subjectType 2), not what an earlier comment left there.
        this.subjectId = parentPostId
        this.subjectType = 2
        this.postCommentId = postCommentId
        this.secondCommentId = secondCommentId
        this.firstCommentPosition = firstCommentPosition
        // Attachment fields are reset so a comment without files does not carry the previous run's
        // values.
        postCommentAttachmentUrl = ""
        commentAttachmentType = 0
        attachmentFileWidth = 0
        attachmentFileHeight = 0
        // The queue is replaced only when files are given. addAll copies the references, so
        // removing heads leaves the caller's list intact, but changes to a bean, such as clearing
        // a video cover path, show in both lists.
        if (releaseFilesListData.size > 0) {
            mReleaseFilesListData.clear()
            mReleaseFilesListData.addAll(releaseFilesListData)
        }
        this.lastProgressValues = 0
        // Computed after the queue is filled, because currentFiles reads the queue; one image plus
        // one video with a cover gives 3.
        this.totalFiles = currentFiles()
        this.ifAllowPublishFiles = true
        // A fresh batch id per run, so a retry through reLoadCurrentTask does not reuse the old
        // one.
        this.bizId = "${TimeUtils.getCurrentYearMonthDay()}_${UUID.randomUUID()}"

        currentPublishInfoBean = JavaCurrentPublishInfoBean(
            releaseFilesListData,
            layout_type,
            postContent,
            "",
            parentPostId,
            postTitle,
            postCommentId,
            this.secondCommentId,
            firstCommentPosition
        )
        initUpLoadData()

    }


    //上传并转动态
    fun uploadPublish(
        context: Context?,
        layoutType: Int,
        releaseFilesListData: MutableList<JavaReleaseFileBean>,
        postTitle: String,
        newsContent: String,
        labelStr: String,
        parentPostId: String,
        tabId: Int = -1,
        subjectType: Int = 2
    ) {
        // Post entry: stores the title, text, labels and both category ids, then runs the same
        // pipeline as the comment entries.
        JavaUpLoadAttachmentsEvenBusUtils.even70015(this.releaseType, releaseFilesListData.size)
        this.context = context
        this.releaseType = layoutType
        this.postTitle = postTitle
        this.postContent = newsContent
        this.labelStr = labelStr
        this.parentPostId = parentPostId
        this.tabId = tabId  //动态后台分类的ID
        this.subjectType = subjectType  //动态的分类ID
        // Starts at 0, so a post without files publishes attachment type 0.
        this.fileType = 0
        mAttachmentListData.clear()
        if (releaseFilesListData.size > 0) {
            mReleaseFilesListData.clear()
            mReleaseFilesListData.addAll(releaseFilesListData)
        }
        this.lastProgressValues = 0
        this.totalFiles = currentFiles()
        this.ifAllowPublishFiles = true
        this.bizId = "${TimeUtils.getCurrentYearMonthDay()}_${UUID.randomUUID()}"

        // Snapshot built from the caller's list; reLoadCurrentTask passes that list back here for
        // release type 1.
        currentPublishInfoBean = JavaCurrentPublishInfoBean(
            releaseFilesListData,
            this.releaseType,
            this.postTitle,
            this.postContent,
            this.labelStr,
            parentPostId
        )
        initUpLoadData()


    }

    /**
     * 先检测没有上传的文件是否存在，如果不存在录制后一步转动态\评论或者直接转动态\评论
     * 如果存在上传文件
     * 上传动态的文件也经过这里
     */
    private fun initUpLoadData() {
        // Three cases. With files and a cached token holding both key id and secret, the client is
        // built and uploading starts. With files but no usable token, getOssToken continues the
        // same way once a token arrives. With no files, the content is published at once with
        // attachment count 0: as a comment for release types 2 to 4 and as a post for any other
        // value.
        if (mReleaseFilesListData.size != 0 && mOssTokenBean?.accessKeyId.isNullOrEmpty().not()
            && mOssTokenBean?.accessKeySecret.isNullOrEmpty().not()
        ) {
            initOSSClient(mOssTokenBean!!)
            startUpLoad()
        } else {
            if (mReleaseFilesListData.size != 0) {
                getOssToken()
            } else {
                when (releaseType) {
                    COMMENT_TYPE_FIRST, COMMENT_TYPE_SECOND, COMMENT_TYPE_SECOND_REPLY -> {

                        startComment(0)
                    }

                    else -> {
                        startPosting(0)
                    }
                }
            }
        }
    }

    //获取oss策略才行
    private fun getOssToken() {
        // Requests the STS token on the io scheduler and handles the answer on the main thread. A
        // token missing its key id or secret is handled like a network error: the queue is
        // cleared, event 70017 goes out and a toast is shown, so nothing is uploaded or published.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getOssToken("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OssTokenBean>() {
                override fun onNext(ossTokenBean: OssTokenBean) {
                    super.onNext(ossTokenBean)
                    if (ossTokenBean.accessKeyId.isNullOrEmpty()
                            .not() && ossTokenBean.accessKeySecret.isNullOrEmpty().not()
                    ) {
                        // Cached for later runs until finishCurrentTask or reLoadCurrentTask drops
                        // it.
                        mOssTokenBean = ossTokenBean
                        initOSSClient(mOssTokenBean!!)
                        startUpLoad()

                    } else {
                        mReleaseFilesListData.clear()
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                        BaseToastUtils.getInstance().showToast("附件上传失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mReleaseFilesListData.clear()
                    JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                    BaseToastUtils.getInstance().showToast("附件上传失败")
                }
            })
    }

    private fun initOSSClient(mOssTokenBean: OssTokenBean) {
        // STS credentials are the temporary key id, secret and security token from the server, not
        // a long-lived key.
        val credentialProvider = OSSStsTokenCredentialProvider(
            mOssTokenBean.accessKeyId,
            mOssTokenBean.accessKeySecret,
            mOssTokenBean.securityToken
        )

        // 15-second connection and socket timeouts, up to 8 parallel requests and 2 retries per
        // failed request; this class still sends one put at a time.
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000  // 连接超时15秒
        conf.socketTimeout = 15 * 1000  // socket超时15秒
        conf.maxConcurrentRequest = 8  // 最大并发请求数
        conf.maxErrorRetry = 2  // 失败后最大重试次数
        OSSLog.enableLog()

        // The endpoint comes from the token, so each token decides which OSS host receives the
        // uploads.
        oss = OSSClient(context, mOssTokenBean.endPoint, credentialProvider, conf)
    }


    //多文件处理
    fun startUpLoad() {
        // Runs at each entry and again after every successful put; a finished or cancelled task
        // stops here.
        if (!ifAllowPublishFiles) {
            return
        }
        if (mReleaseFilesListData.size > 0) {
            val commentItemLocalBean = mReleaseFilesListData[0]
            // The local keeps the bean's own type (2 for any video), while this.fileType becomes
            // the type actually sent (1 for a video cover); both go into the 70018 event and the
            // upload.
            val fileType = commentItemLocalBean.fileType
            this.fileType = commentItemLocalBean.fileType
            // Positions count from the original list: with 3 beans and 3 still queued the head is
            // 1, and after one removal the next is 2. A video's cover and body share one number,
            // because the bean is removed only when its body starts.
            val cureentAnnexPosition = currentPublishInfoBean!!.releaseFilesListData.size - mReleaseFilesListData.size + 1
            var duration: Long = 0

            // Upload type sent in the callback body: it becomes 1 for an image, 2 for a video body
            // and 0 for other types, and stays 4 for a video cover.
            var upLoadFileType: Int = 4
            var path: String = ""
            var width: Int = 0
            var height: Int = 0
            val musicSize: Long = commentItemLocalBean.size

            // Branches on the bean type, 1 for an image and 2 for a video; any other type leaves
            // the path empty, which ends the run below.
            when (commentItemLocalBean.fileType) {
                1 -> {

                    //1. 图片
                    path = commentItemLocalBean.imageFile?.filePath ?: ""
                    width = commentItemLocalBean.imageFile?.widthFile ?: 0
                    height = commentItemLocalBean.imageFile?.highFile ?: 0
                    upLoadFileType = 1
                    // Removed before its upload starts, so currentFiles no longer counts it while
                    // the progress callback runs.
                    mReleaseFilesListData.removeAt(0)
                }

                2 -> {
                    //2. 视频
                    //有封面先上传封面并清空封面路径，没有封面再上传视频并移除
                    val imageIsNull = TextUtils.isEmpty(commentItemLocalBean.videoFile?.imagePath)
                    // A video with a cover takes two rounds: the first sends the cover as type 1
                    // and clears its path, and the second finds the path empty, sends the video
                    // file as type 2 and removes the bean.
                    if (imageIsNull) {
                        upLoadFileType = 2
                    }
                    this.fileType = if (imageIsNull) 2 else 1
                    path = if (imageIsNull) commentItemLocalBean.videoFile?.filePath?:"" else commentItemLocalBean.videoFile?.imagePath?:""
                    duration = commentItemLocalBean.videoFile?.duration ?: 0
                    // Width and height come from the video's image size for both the cover and the
                    // body.
                    width = commentItemLocalBean.videoFile?.widthImage ?: 0
                    height = commentItemLocalBean.videoFile?.highImage ?: 0
                    // mReleaseFilesListData[0] is the same bean as commentItemLocalBean here,
                    // since it has not been removed; clearing its cover path is what makes the
                    // next round upload the video body.
                    if (!imageIsNull && mReleaseFilesListData.size > 0) {
                        if (mReleaseFilesListData[0].videoFile != null) {
                            mReleaseFilesListData[0].videoFile?.imagePath = ""
                        }
                    }

                    /************* 移除  *****************/
                    if (imageIsNull) {
                        mReleaseFilesListData.removeAt(0)
                    }

                }

                else -> {
                    //其他类型没有可上传的文件
                    path = ""
                    height = 0
                    upLoadFileType = 0
                }
            }

            // Event 70018 announces each upload before it starts, with the release type, the bean
            // type, the type sent, the original file count and the position.
            JavaUpLoadAttachmentsEvenBusUtils.even70018(
                releaseType,
                fileType,
                this.fileType,
                currentPublishInfoBean!!.releaseFilesListData.size,
                cureentAnnexPosition
            )

            // An empty path ends the run: the queue is cleared and 70017 goes out, so later files
            // are not uploaded and nothing is published.
            if (!TextUtils.isEmpty(path)) {
                upLoadItemFile(
                    path,
                    fileType,
                    this.fileType,
                    cureentAnnexPosition,
                    duration,
                    width,
                    height,
                    cureentAnnexPosition,
                    upLoadFileType,
                    musicSize
                )

            } else {
                mReleaseFilesListData.clear()
                JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
            }

        } else {

            //发布要先完成文件上传以后发布
            when (releaseType) {
                // Reached when the queue is empty after the last successful put; the content is
                // published with totalFiles as the attachment count.
                COMMENT_TYPE_FIRST, COMMENT_TYPE_SECOND, COMMENT_TYPE_SECOND_REPLY -> {

                    startComment(totalFiles)
                }

                else -> {

                    startPosting(totalFiles)
                }

            }

        }
    }

    //上传文件
    private fun upLoadItemFile(
        filePath: String,
        strType: Int,
        type: Int,
        currentAnnexPosition: Int,
        musicLength: Long,
        widthImage: Int,
        highImage: Int,
        fileNumNotContainNoUpload: Int,
        upLoadFileType: Int,
        musicSize: Long
    ) {
        // The extension is the last dot-separated piece, so "/x/a.photo.jpg" gives "jpg";
        // dropLastWhile removes empty pieces left at the end.
        val fileSections = filePath.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
        val exName = if (fileSections.isNotEmpty()) {
            fileSections[fileSections.size - 1]
        } else {
            ""
        }
        // The folder follows the type sent, so a video cover goes under the image folder.
        val fileName = getFileNamePath(type)
        // The key joins the folder, the current year-month, "_" and a random UUID, plus the
        // extension when there is one; the UUID keeps keys apart within the same month.
        val objectKey =
            fileName + TimeUtils.getCurrentYearMonth() + "_" + UUID.randomUUID() + (if (TextUtils.isEmpty(
                    exName
                )
            ) "" else ".${exName}")
        // Form-style body that OSS passes to the callback URL after the put: batch id, duration,
        // pixel size, object key, bucket, position, upload type, user id (-1 when none is stored)
        // and byte size.
        val callBackBody =
            "BizId=$bizId&duration=$musicLength&width=$widthImage&high=$highImage&fileName=$objectKey&bucketName=${mOssTokenBean!!.bucketName}&positionNum=$fileNumNotContainNoUpload&fileType=$upLoadFileType&userId=${
                MmkvDataUtils.getInstance().readInt(
                    MmkvDataKey.DATAKEY_CURENT_UID, -1
                )
            }&fileSize=$musicSize"

        // Uploads from the local file path into the bucket named by the token.
        val put = PutObjectRequest(mOssTokenBean!!.bucketName, objectKey, filePath)

        val metaData = ObjectMetadata()
        metaData.contentType = "application/octet-stream"
        put.metadata = metaData


        // Anonymous HashMap subclass whose init block fills callbackUrl, built from the STS server
        // domain plus "upload/callback", and the body above.
        put.callbackParam = object : HashMap<String, String>() {
            init {
                put(
                    "callbackUrl",
                    DomainManager.fetchDomainUrl("BASE_URL_STS_SERVER") + "upload/callback"
                )
                put(
                    "callbackBody",
                    callBackBody
                )

            }
        }


        // Only release type 1 skips recording the attachment type and size.
        when (releaseType) {
            1 -> {

            }

            else -> {
                commentAttachmentType = type
                attachmentFileWidth = widthImage
                attachmentFileHeight = highImage
            }
        }

        put.setProgressCallback(object : OSSProgressCallback<PutObjectRequest> {
            // Each file gets an equal share of 950 points: with totalFiles 3 the share is
            // (950.0/3).toInt() = 316, and halfway through a file (500 of 1000 bytes) the file
            // part is 158. currentFiles() already excludes the current file, so for the first of
            // three images the offset is (3-2-1)*316 = 0 and the value is 158; for the second it
            // is 316 + 158 = 474.
            override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                //1.多文件每个文件总进度
                val fileCurrentProgress = (1.0 * currentSize * (950.0 / totalFiles).toInt() / totalSize).toInt()
                //2.所有文件总进度
                val currentValues = (totalFiles - currentFiles() - 1) * (950.0 / totalFiles).toInt() + fileCurrentProgress
                // The first report always passes, and later ones need a rise of 50 points, which
                // limits how many events are sent.
                if (lastProgressValues == 0 || currentValues - lastProgressValues >= 50) {
                    lastProgressValues = currentValues
                    //进度提示
                    if (ifAllowPublishFiles) {
                        JavaUpLoadAttachmentsEvenBusUtils.even70016(releaseType, currentValues)
                    }
                }
            }

        })


        // The put runs asynchronously; its success callback records the object and calls
        // startUpLoad, chaining the uploads one after another.
        ossAsyncTask = oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The object key becomes the attachment's fileName and is also kept in
                // postCommentAttachmentUrl.
                postCommentAttachmentUrl = request?.objectKey ?: ""
                val realAttachmentInfo = JavaPostAttachmentInfoBean()
                realAttachmentInfo.width = widthImage.toFloat()
                realAttachmentInfo.height = highImage.toFloat()
                realAttachmentInfo.fileSize = musicSize
                realAttachmentInfo.fileType = type
                realAttachmentInfo.duration = musicLength
                realAttachmentInfo.bucketName = mOssTokenBean!!.bucketName

                realAttachmentInfo.fileName = postCommentAttachmentUrl
                realAttachmentInfo.localPath = filePath
                mAttachmentListData.add(realAttachmentInfo)
                startUpLoad()


            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {

                // Clearing the queue stops the run; the failure event is sent only while the task
                // is still live.
                mReleaseFilesListData.clear()
                if (ifAllowPublishFiles) {
                    JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                }
            }

        })
    }


    //动态发布
    fun startPosting(attachmentCount: Int) {

        // The post body holds the text, attachment count, last sent type, uploaded attachments and
        // labels, serialized with Gson into a JSON request body.
        val bean = JavaPostAttachmentBodyBean()
        bean.postContent = postContent
        bean.attachmentCount = attachmentCount
        bean.attachmentType = fileType
        bean.attachmentInfoList = mAttachmentListData
        bean.labelStr = labelStr
        val jsonBody = GsonUtil.toJson(bean)
        val requestBody = RequestBody.create("application/json".toMediaType(), jsonBody)
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .publishJavaPost(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaReleaseDynamicBean>() {
                override fun onNext(postInfoBean: JavaReleaseDynamicBean) {
                    super.onNext(postInfoBean)
                    // Success needs code 0 and a non-empty data string; code 0 with empty data
                    // counts as failure. Toasts pick their text by release type: 4, 1 or any other
                    // value.
                    when (postInfoBean.code) {
                        0 -> {
                            if (!TextUtils.isEmpty(postInfoBean.data)) {
                                if (ifAllowPublishFiles) {
                                    JavaUpLoadAttachmentsEvenBusUtils.even70019(releaseType, null, 0, -1)
                                    BaseToastUtils.getInstance().showToast(
                                        when (releaseType) {
                                            4 -> "评分对象发布成功"
                                            1 -> "帖子发布成功"
                                            else -> {
                                                "评论发布成功"
                                            }
                                        }

                                    )
                                    // Closes the task, so a later reLoadCurrentTask finds no
                                    // snapshot.
                                    finishCurrentTask()
                                }
                            } else {
                                if (ifAllowPublishFiles) {
                                    JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                                    BaseToastUtils.getInstance().showToast(
                                        when (releaseType) {
                                            4 -> "评分对象发布失败"
                                            1 -> "帖子发布失败"
                                            else -> {
                                                "评论发布失败"
                                            }
                                        }

                                    )
                                }
                            }
                        }

                        else -> {
                            // Any other code shows the server's message when it has one and
                            // otherwise a generic failure text for the release type.
                            if (ifAllowPublishFiles) {
                                JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                                BaseToastUtils.getInstance().showToast(
                                    if (!TextUtils.isEmpty(
                                            postInfoBean.message
                                        )
                                    ) postInfoBean.message else {
                                        when (releaseType) {
                                            4 -> "评分对象发布失败"
                                            1 -> "帖子发布失败"
                                            else -> {
                                                "评论发布失败"
                                            }
                                        }

                                    }
                                )
                            }
                        }
                    }
                }

                // Network or parsing errors report failure only while the task is live.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (ifAllowPublishFiles) {
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                        BaseToastUtils.getInstance().showToast(
                            when (releaseType) {
                                4 -> "评分对象发布失败"
                                1 -> "帖子发布失败"
                                else -> {
                                    "评论发布失败"
                                }
                            }

                        )
                    }
                }
            })

    }


    /**
     * True when the queue is empty, that is, after the last file has been taken, after a failure
     * cleared it, or before any run.
     */
    fun ifAllowUploadAttachmentsAndPublish(): Boolean {

        return mReleaseFilesListData.size <= 0
    }

    /**
     * Retries the last task. It drops the cached token so a fresh one is fetched, then replays the
     * snapshot through the post or the comment entry. For comments, the subject, second position
     * and commented bean come from the fields rather than the snapshot. Release types other than 1
     * to 4 do nothing, and after finishCurrentTask the snapshot is null, so only the "数据已失效" toast
     * appears.
     */
    fun reLoadCurrentTask(context: Context?) {
        if (currentPublishInfoBean != null) {
            mOssTokenBean = null
            lastProgressValues = 0
            val realReleaseType = currentPublishInfoBean!!.layout_type
            when (realReleaseType) {
                1 -> {
                    uploadPublish(
                        context,
                        currentPublishInfoBean!!.layout_type,
                        currentPublishInfoBean!!.releaseFilesListData,
                        currentPublishInfoBean!!.postTitle,
                        currentPublishInfoBean!!.postContent,
                        currentPublishInfoBean!!.labelStr,
                        currentPublishInfoBean!!.postId, tabId
                    )
                }

                COMMENT_TYPE_FIRST,
                COMMENT_TYPE_SECOND,
                COMMENT_TYPE_SECOND_REPLY -> {
                    startUploadAttachmentsAndComment(
                        context,
                        currentPublishInfoBean!!.layout_type,
                        currentPublishInfoBean!!.releaseFilesListData,
                        currentPublishInfoBean!!.postContent,
                        subjectId,
                        subjectType,
                        currentPublishInfoBean!!.firstCommentPosition,
                        secondCommentPosition,
                        currentPostCommentBean
                    )

                }
            }
        } else {
            BaseToastUtils.getInstance().showToast("数据已失效")
        }
    }

    /**
     * True when no context is stored or the stored Activity is destroyed; any other kind of
     * Context counts as alive.
     */
    fun activityIfFinishByContext(): Boolean {
        context ?: return true
        return if (context is Activity) {
            (context as Activity).isDestroyed
        } else false


    }

    /**
     * The opposite of ifAllowUploadAttachmentsAndPublish: true while files remain queued.
     */
    fun ifAllowPublish(): Boolean {
        return mReleaseFilesListData.size > 0
    }

    fun finishCurrentTask() {

        try {
            mOssTokenBean = null
            // Once false, startUpLoad stops and every pending callback stays silent, so a put that
            // finishes after this reports neither progress nor result.
            ifAllowPublishFiles = false
            currentPublishInfoBean = null
            mReleaseFilesListData.clear()
            lastProgressValues = 0
            bizId = ""
            // Cancels the put in flight; any exception from these steps is swallowed. The context,
            // release type and collected attachments are left as they are.
            ossAsyncTask?.cancel()
        } catch (e: Exception) {

        }

    }

    /**
     * 上传附件并发布评论
     */
    fun startUploadAttachmentsAndComment(
        context: Context?,
        layout_type: Int,
        releaseFilesListData: MutableList<JavaReleaseFileBean>,
        postContent: String,
        subjectId: String,
        subjectType: Int,
        firstCommentPosition: Int,
        secondCommentPosition: Int = -1,
        //被评论的评论数据
        currentPost: JavaPostCommentBean?
    ) {
        // Comment entry with an explicit subject; the commented bean and both positions are kept
        // so startComment can build the new reply locally.
        JavaUpLoadAttachmentsEvenBusUtils.even70015(layout_type, releaseFilesListData.size)
        mAttachmentListData.clear()

        this.context = context
        this.releaseType = layout_type
        this.postContent = postContent
        this.subjectId = subjectId
        this.subjectType = subjectType
        this.currentPostCommentBean = currentPost
        this.secondCommentPosition = secondCommentPosition
        this.firstCommentPosition = firstCommentPosition
        postCommentAttachmentUrl = ""
        commentAttachmentType = 0
        attachmentFileWidth = 0
        attachmentFileHeight = 0
        if (releaseFilesListData.size > 0) {
            mReleaseFilesListData.clear()
            mReleaseFilesListData.addAll(releaseFilesListData)
        }
        this.lastProgressValues = 0
        this.totalFiles = currentFiles()
        this.ifAllowPublishFiles = true
        this.bizId = "${TimeUtils.getCurrentYearMonthDay()}_${UUID.randomUUID()}"

        // parentPostId, postTitle, postCommentId and secondCommentId are not set by this method,
        // so the snapshot holds whatever earlier calls left in them.
        currentPublishInfoBean = JavaCurrentPublishInfoBean(
            releaseFilesListData,
            layout_type,
            postContent,
            "",
            parentPostId,
            postTitle,
            postCommentId,
            secondCommentId,
            firstCommentPosition
        )
        initUpLoadData()

    }

    /**
     * 上传附件数
     */
    fun currentFiles(): Int {
        // Counts one per bean plus one more when a video or voice bean has a cover path; [image,
        // video with cover, video without cover] gives 1 + 2 + 1 = 4.
        var filesCount = 0
        (0 until mReleaseFilesListData.size).forEach { index ->
            filesCount += 1
            if ((mReleaseFilesListData[index].fileType == 2 && !TextUtils.isEmpty(mReleaseFilesListData[index].videoFile?.imagePath))
                || (mReleaseFilesListData[index].fileType == 3 && !TextUtils.isEmpty(mReleaseFilesListData[index].voiceFile?.imagePath))


            ) {
                filesCount += 1
            }
        }
        return filesCount
    }

    fun startComment(totalFiles: Int) {
        // The comment body holds the text, subject id and type and the uploaded attachments;
        // totalFiles does not go into it.
        val bean = JavaPostCommentAttachmentBodyBean()
        bean.commentContent = postContent
        bean.subjectId = subjectId
        bean.subjectType = subjectType
        bean.attachmentInfoList = mAttachmentListData
        val jsonBody = GsonUtil.toJson(bean)
        val requestBody = RequestBody.create("application/json".toMediaType(), jsonBody)

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .publishJavaCommentPost(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaReleaseCommentBean>() {
                override fun onNext(postInfoBean: JavaReleaseCommentBean) {
                    super.onNext(postInfoBean)
                    // Success needs code 0 and a data object with a non-empty id; anything else is
                    // reported as failure below.
                    if (postInfoBean.code == 0 && postInfoBean.data != null && !TextUtils.isEmpty(postInfoBean.data?.id)
                    ) {
                        // The current user's profile is read from MMKV to fill in the new
                        // comment's author; age falls back to 0 and the user id comes from the
                        // same key the upload callback uses.
                        val username = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
                        val avatar =
                            MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
                        val userId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
                        val sex = MmkvDataUtils.getInstance().readInt("sex")
                        val age = MmkvDataUtils.getInstance().readInt("age", 0)
                        if (ifAllowPublishFiles) {

                            when (releaseType) {
                                //第一层评论
                                COMMENT_TYPE_FIRST -> {
                                    // A first-level comment gets commentType 0, the time text "刚刚"
                                    // and the server's id, and is sent in 70019 with
                                    // firstCommentPosition.
                                    val newDataBean = JavaPostCommentBean()
                                    newDataBean.content = postContent
                                    newDataBean.commentType = 0
                                    newDataBean.commentId = postInfoBean.data!!.id.toString()
                                    newDataBean.userId = userId
                                    val userInfo = CommentUserInfo()
                                    userInfo.userId = userId
                                    userInfo.age = age
                                    userInfo.nickName = username
                                    userInfo.headImg = avatar
                                    userInfo.sex = sex

                                    newDataBean.showTime = "刚刚"

                                    newDataBean.userInfo = userInfo

                                    if (mAttachmentListData.isNotEmpty()) {
                                        // toList makes a separate list, so a later run clearing
                                        // mAttachmentListData does not empty the attachments of
                                        // this comment.
                                        newDataBean.attachmentInfoList = mAttachmentListData.toList()
                                    }

                                    JavaUpLoadAttachmentsEvenBusUtils.even70019(releaseType, newDataBean, firstCommentPosition)

                                }

                                COMMENT_TYPE_SECOND -> {
                                    //第二层评论
                                    val newSecondCommentBean = JavaPostCommentBean()
                                    newSecondCommentBean.commentId = postInfoBean.data!!.id.toString()
                                    newSecondCommentBean.content = postContent

                                    val SecondUserInfo = CommentUserInfo()
                                    SecondUserInfo.userId = userId
                                    SecondUserInfo.age = age
                                    SecondUserInfo.nickName = username
                                    SecondUserInfo.headImg = avatar
                                    SecondUserInfo.sex = sex

                                    newSecondCommentBean.userInfo = SecondUserInfo
                                    newSecondCommentBean.showTime = "刚刚"
                                    if (mAttachmentListData.isNotEmpty()) {

                                        newSecondCommentBean.attachmentInfoList = mAttachmentListData.toList()
                                    }

                                    // A missing or empty reply list is replaced by a new one so
                                    // add(0, ...) below has a target. If currentPostCommentBean is
                                    // null, nothing is added and the event carries null.
                                    currentPostCommentBean?.subCommentInfoList.let {
                                        if (it.isNullOrEmpty()) {
                                            currentPostCommentBean?.subCommentInfoList = mutableListOf()
                                        }
                                    }

                                    // Inserted at index 0, so the newest reply comes first.
                                    currentPostCommentBean?.subCommentInfoList?.add(0, newSecondCommentBean)

                                    JavaUpLoadAttachmentsEvenBusUtils.even70019(
                                        releaseType,
                                        currentPostCommentBean,
                                        firstCommentPosition,
                                        secondCommentPosition
                                    )
                                }


                                COMMENT_TYPE_SECOND_REPLY -> {

                                    //第二层评论的回复
                                    val newSecondCommentBean = JavaPostCommentBean()
                                    newSecondCommentBean.commentId = postInfoBean.data!!.id.toString()
                                    newSecondCommentBean.content = postContent

                                    val SecondUserInfo = CommentUserInfo()
                                    SecondUserInfo.userId = userId
                                    SecondUserInfo.age = age
                                    SecondUserInfo.nickName = username
                                    SecondUserInfo.headImg = avatar
                                    SecondUserInfo.sex = sex

                                    newSecondCommentBean.userInfo = SecondUserInfo
                                    newSecondCommentBean.showTime = "刚刚"

                                    val subCommentInfoList = currentPostCommentBean?.subCommentInfoList
                                    // The reply target is looked up before the insert below: with
                                    // secondCommentPosition 1 it is the old item 1, which sits at
                                    // index 2 after add(0, ...). A position of -1 or one past the
                                    // list leaves the reply fields unset.
                                    if (!subCommentInfoList.isNullOrEmpty()
                                        && subCommentInfoList.size > secondCommentPosition
                                        && secondCommentPosition > -1
                                    ) {
                                        val currentSubCommentBean =
                                            subCommentInfoList[secondCommentPosition]
                                        newSecondCommentBean.replyUserId = currentSubCommentBean.userId
                                        newSecondCommentBean.replyUserName = currentSubCommentBean.userInfo?.nickName ?: ""
                                        newSecondCommentBean.reply = true
                                    }

                                    if (mAttachmentListData.isNotEmpty()) {

                                        newSecondCommentBean.attachmentInfoList = mAttachmentListData.toList()
                                    }

                                    currentPostCommentBean?.subCommentInfoList.let {
                                        if (it.isNullOrEmpty()) {
                                            currentPostCommentBean?.subCommentInfoList = mutableListOf()
                                        }
                                    }

                                    currentPostCommentBean?.subCommentInfoList?.add(0, newSecondCommentBean)

                                    JavaUpLoadAttachmentsEvenBusUtils.even70019(
                                        releaseType,
                                        currentPostCommentBean,
                                        firstCommentPosition,
                                        secondCommentPosition
                                    )
                                }

                            }
                            // Every comment type ends with the same toast and closes the task, and
                            // only while the task is still live.
                            BaseToastUtils.getInstance().showToast("评论发布成功")
                            finishCurrentTask()
                        }
                    } else {
                        // A failed comment shows the server's message when it has one, otherwise a
                        // generic text picked by release type.
                        if (ifAllowPublishFiles) {
                            JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                            BaseToastUtils.getInstance().showToast(
                                if (!TextUtils.isEmpty(
                                        postInfoBean.message
                                    )
                                ) postInfoBean.message else {
                                    when (releaseType) {
                                        4 -> "评分对象发布失败"
                                        1 -> "帖子发布失败"
                                        else -> {
                                            "评论发布失败"
                                        }
                                    }

                                }
                            )
                        }
                    }
                }

                // Network or parsing errors report failure only while the task is live.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (ifAllowPublishFiles) {
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                        BaseToastUtils.getInstance().showToast(
                            when (releaseType) {
                                4 -> "评分对象发布失败"
                                1 -> "帖子发布失败"
                                else -> {
                                    "评论发布失败"
                                }
                            }

                        )
                    }
                }
            })
    }

    /**
     * 获取附件内容文件的路径
     */
    private fun getFileNamePath(type: Int): String {
        // Types 1, 2 and 3 map to the image, video and sound folders; any other value falls back
        // to the image folder.
        return when (type) {
            1 -> "attachment/image/"
            2 -> "attachment/video/"
            3 -> "attachment/sound/"
            else -> "attachment/image/"
        }
    }
}
