/*
 * Records microphone audio into AAC/MPEG-4 files in a cache folder and uploads finished recordings
 * to OSS object storage. startRecord builds a fresh MediaRecorder, names the file with a random
 * name that later becomes the object key suffix, and starts a 180-second timer that calls
 * stopRecord. stopRecord releases the recorder, reads the file's duration, and deletes recordings
 * shorter than 3 seconds. Longer ones go to checkAliYunOssToken, which fetches STS credentials
 * once to build the shared client before uploadRecordFile puts the object. A successful upload
 * reports the URL and local path through audioFileUploadSuccessListener, and checkUploadRecordFile
 * sends every non-empty file still in the folder.
 */
package com.brarofen.chatroom.utils

import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.CountDownTimer
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.FileUtil
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.OssTokenBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class RecordVoiceManager {

    /**
     * Shared folder for every recording; checkUploadRecordFile scans it, so any file left here is
     * treated as waiting for upload.
     */
    private val SINGER_RECORD_FILE_PARENT =
        AppContext.mAppContext.externalCacheDir?.absolutePath + File.separator + "singer_record_files"
    private var recorder: MediaRecorder? = null
    /**
     * True only between a successful start() and either stopRecord or a recorder error; it keeps
     * start and stop from running twice.
     */
    var isRecording = false
        private set
    /**
     * Random ".m4a" file name, reused as the object key suffix so the local name and the remote
     * key match.
     */
    private var uploadRequestTag: String? = null
    private var curRecordFile: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var aliYunOssClient: OSSClient? = null

    /**
     * Invoked only for uploads whose request has a non-empty object key; it receives the URL built
     * from that key and the local file path.
     */
    var audioFileUploadSuccessListener: ((audioUrl: String, fileLocalPath: String) -> Unit)? =
        null

    init {
        // Created up front so the first setOutputFile already has a parent directory.
        File(SINGER_RECORD_FILE_PARENT).mkdirs()
        // 最长录音180秒，到时自动停止
        countDownTimer = object : CountDownTimer(180000L, 1000L) {
            // Reaching stopRecord after a manual stop does nothing, because stopRecord returns
            // early once isRecording is false.
            override fun onFinish() {
                stopRecord()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

    companion object {
        /**
         * Lazy singleton, so the timer, the recorder state and the OSS client are shared by all
         * callers.
         */
        @JvmStatic
        val instance by lazy { RecordVoiceManager() }
    }

    /**
     * Each session gets a new recorder because a released MediaRecorder cannot be reused; source,
     * format and encoder are set in the order MediaRecorder requires before prepare.
     */
    private fun initRecorder() {
        val mediaRecorder = MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // An error clears isRecording, so a later stopRecord returns early; the file is then
        // neither measured nor uploaded here and stays in the folder.
        mediaRecorder.setOnErrorListener { _, _, _ ->
            isRecording = false
            countDownTimer?.cancel()
            recorder?.release()
        }
        recorder = mediaRecorder
    }

    fun startRecord() {
        // Ignores repeated starts while a session is active.
        if (isRecording) return
        initRecorder()
        val localRecorder = recorder!!
        //随机生成一个上传Key
        uploadRequestTag = FileUtil.generateRandomFilename(".m4a")
        // The file path is the folder plus the random name, for example "<folder>/<random>.m4a".
        curRecordFile = SINGER_RECORD_FILE_PARENT + File.separator + uploadRequestTag
        try {
            localRecorder.setOutputFile(curRecordFile)
            localRecorder.prepare()
            localRecorder.start()
            if (!File(SINGER_RECORD_FILE_PARENT).exists()) {
                File(SINGER_RECORD_FILE_PARENT).mkdirs()
            }
            isRecording = true
            // The timer starts only after start() succeeds, so the 180 s counts actual recording
            // time.
            countDownTimer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            isRecording = false
            countDownTimer?.cancel()
            localRecorder.release()
        }

    }

    fun stopRecord() {
        if (!isRecording) return
        val localRecorder = recorder!!
        // The timer is cancelled first so it cannot fire stopRecord again while this call runs.
        countDownTimer?.cancel()
        isRecording = false
        try {
            // MediaRecorder.stop throws if no valid audio was captured, for example on an
            // immediate stop; the recorder is still released in finally.
            localRecorder.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            localRecorder.release()
        }

        if (curRecordFile == null || uploadRequestTag == null) return

        // Stays 0 when the duration can't be read, so an unreadable file counts as too short and
        // is deleted.
        var recordFileDuration = 0L
        try {
            recordFileDuration = mediaFileDuration(curRecordFile!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For example, a 2500 ms recording is deleted, while one of 3000 ms or more is uploaded.
        if (recordFileDuration < 3000) {
            //时间太短
            File(curRecordFile!!).delete()
        } else {
            checkAliYunOssToken(
                curUploadRequestTag = uploadRequestTag!!,
                curRecordFile = curRecordFile!!
            )
        }
    }

    fun checkUploadRecordFile() {
        // listFiles returns null when the folder is missing or unreadable.
        val recordFiles = File(SINGER_RECORD_FILE_PARENT).listFiles() ?: return
        if (recordFiles.isEmpty()) return

        recordFiles.forEach {
            // Zero-length files are deleted; others are uploaded with their file name as the key
            // suffix, the same name given at record time.
            if (it.length() == 0L) {
                it.delete()
            } else {
                checkAliYunOssToken(it.name, it.absolutePath)
            }
        }
    }

    private fun checkAliYunOssToken(
        curUploadRequestTag: String,
        curRecordFile: String
    ) {
        // The client and its STS credentials are built once and reused for every later upload.
        if (aliYunOssClient == null) {
            CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean1<OssTokenBean>>() {
                    override fun onNext(t: BaseBean1<OssTokenBean>) {
                        super.onNext(t)
                        // If the response is not ok or carries no data, nothing is uploaded and
                        // the file stays on disk; onError only calls the base handler.
                        if (t.isOk && t.data != null) {
                            val ossTokenBean = t.data
                            val credentialProvider =
                                OSSStsTokenCredentialProvider(
                                    ossTokenBean!!.accessKeyId,
                                    ossTokenBean.accessKeySecret,
                                    ossTokenBean.securityToken
                                )
                            val conf =
                                ClientConfiguration() // 创建ClientConfiguration实例
                            // 15 s connection and socket timeouts, at most 9 concurrent requests
                            // and 2 retries after a failure.
                            conf.connectionTimeout = 15 * 1000 // 连接超时
                            conf.socketTimeout = 15 * 1000 // socket超时
                            conf.maxConcurrentRequest = 9 // 最大并发请求数
                            conf.maxErrorRetry = 2 // 失败后最大重试次数
                            aliYunOssClient = OSSClient(
                                AppContext.mAppContext,
                                DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"),
                                credentialProvider,
                                conf
                            )
                            // Only the file that triggered this token request is uploaded here.
                            uploadRecordFile(curUploadRequestTag, curRecordFile)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        } else {
            uploadRecordFile(curUploadRequestTag, curRecordFile)
        }
    }

    private fun uploadRecordFile(curUploadRequestTag: String, curRecordFile: String) {
        // Asynchronous put under the key "musicRoomRecord/<tag>"; the local file is not deleted
        // here, and its path is passed on to the listener.
        aliYunOssClient?.asyncPutObject(
            PutObjectRequest(
                "example-share-bucket",
                "musicRoomRecord/$curUploadRequestTag",
                curRecordFile
            ),
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    //此处需注意上传的请求体里是否带了oss对应的objectKey，没有则不回调
                    if (request?.objectKey?.isNotEmpty() == true) {
                        // The reported URL is a fixed media base with the object key appended.
                        audioFileUploadSuccessListener?.invoke(
                            DomainManager.localUrl("OSS", "https://media-share.example/" + request.objectKey),
                            curRecordFile
                        )
                    }
                }

                // Failures are ignored, and the file stays in the folder for a later
                // checkUploadRecordFile.
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                }
            }
        )
    }

    /**
     * 获取文件音频时长
     */
    private fun mediaFileDuration(filePah: String): Long {
        // The retriever is released in finally even if setDataSource throws; the exception still
        // reaches the caller, which is stopRecord.
        val retriever = MediaMetadataRetriever()
        val duration: String? = try {
            //设置音频路径
            retriever.setDataSource(filePah)
            //获取音频时长
            retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            retriever.release()
        }
        // The duration metadata is a millisecond string, for example "4210" gives 4210; missing
        // metadata gives 0.
        return if (duration != null) {
            duration.toLong()
        } else 0
    }

}
