/*
 * Uploads one local image or video file to object storage in the background and reports the
 * outcome over EventBus. onHandleIntent copies the path and media type from the intent into two
 * shared fields, then aliYunOssToken requests temporary STS credentials through an RxJava chain.
 * When they arrive, the callback writes back the values it captured and calls startUpload, which
 * builds an OSS client from the token and puts the file under a fresh media/ key. Outcomes are
 * posted as a BaseEvenTagBean with tag 7001: value ERROR with no URL on failure, or the media type
 * plus the public URL in messageStr on success.
 */
package com.brarofen.chatroom.service

import android.app.IntentService
import android.content.Intent

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.OssTokenBean
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager

import io.reactivex.disposables.Disposable

import java.util.UUID

import org.greenrobot.eventbus.EventBus

/**
 * onHandleIntent only starts the token request; both that request and the upload finish
 * asynchronously, after onHandleIntent has already returned.
 */
class AliYunOssIntentService : IntentService("UploadAliYunOssService") {

    private var getOssTokenSubscribe: Disposable? = null

    /**
     * Holds the intent extra keys read in onHandleIntent, the media type codes that pick the file
     * extension and become the success event's value, and the ERROR code posted on failure.
     */
    companion object {
        const val UPLOAD_RESULT_OK = "UPLOAD_RESULT_OK"
        const val UPLOAD_PATH_KEY = "UPLOAD_PATH_KEY"
        const val UPLOAD_SUCCESS_URL = "UPLOAD_SUCCESS_URL"

        const val UPLOAD_MEDIA_TYPE = "UPLOAD_MEDIA_TYPE"//上传媒体文件的类型
        const val UPLOAD_SUCCESS_MESSAGE = "UPLOAD_SUCCESS_MESSAGE"

        const val VIDEO = 2
        const val IMAGE = 1

        const val SUCCESS = 0
        const val ERROR = -1

    }

    /**
     * Written by onHandleIntent and by the token callback under a lock on the service, and read by
     * startUpload; a null intent leaves the previous values in place.
     */
    private var uploadPath: String? = null
    private var putMediaType: Int = IMAGE

    override fun onHandleIntent(intent: Intent?) {
        synchronized(this) {
            intent?.let {
                uploadPath = intent.getStringExtra(UPLOAD_PATH_KEY)
                putMediaType = intent.getIntExtra(UPLOAD_MEDIA_TYPE, IMAGE)
            }
            // A null or empty path stops here with no network call and no event posted.
            if (uploadPath.isNullOrEmpty()) {
                return
            }
            aliYunOssToken()
        }
    }

    private fun postUploadError() {
        val event = BaseEvenTagBean()
        event.value = ERROR
        event.tag = 7001
        EventBus.getDefault().post(event)
    }

    /**
     * 获取阿里云的 Token
     */
    private fun aliYunOssToken() {
        // Captured before the asynchronous request because a later intent can overwrite the fields
        // before this response arrives; the callback restores them so the upload uses this
        // intent's path and type.
        val requestPath = uploadPath
        val requestType = putMediaType
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getOssToken()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<OssTokenBean>>() {
                override fun onNext(t: BaseBean1<OssTokenBean>) {
                    super.onNext(t)
                    // A failed or empty token response posts an ERROR event, as does onError below.
                    if (t.isOk() && t.data != null) {
                        synchronized(this@AliYunOssIntentService) {
                            uploadPath = requestPath
                            putMediaType = requestType
                            startUpload(t.data!!)
                        }
                    } else {
                        postUploadError()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                    postUploadError()
                }
            })

    }

    /**
     * Reads the shared fields instead of taking parameters, so it must run after they are set, as
     * the token callback does inside its lock.
     */
    private fun startUpload(ossToken: OssTokenBean) {
        val uploadFile = uploadPath
        val mediaType = putMediaType

        //使用OSSStsTokenCredentialProvider
        val credentialProvider =
            OSSStsTokenCredentialProvider(ossToken.accessKeyId, ossToken.accessKeySecret, ossToken.securityToken)
        //该配置类如果不设置，会有默认配置，具体可看该类
        val conf = ClientConfiguration()
        //连接超时时间
        conf.connectionTimeout = 15 * 1000
        //socket超时时间
        conf.socketTimeout = 15 * 1000
        //最大并发请求数
        conf.maxConcurrentRequest = 9
        //失败后最大重试次数
        conf.maxErrorRetry = 2

        //若要查看阿里云OSS输出日志，则设置
        OSSLog.enableLog()
        val oss = OSSClient(applicationContext, DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"), credentialProvider, conf)

        // Despite its name this builds the object key: media/, the date from TimeUtil, a random
        // UUID, then .png for IMAGE or .mp4 for VIDEO; any other type gets no extension.
        val securityToken: StringBuilder = StringBuilder("media/${TimeUtil.getCurrentData()}/${UUID.randomUUID()}")
        if (mediaType == IMAGE) {
            securityToken.append(".png")
        } else if (mediaType == VIDEO) {
            securityToken.append(".mp4")
        }

        // 构造上传请求
        val put = PutObjectRequest("example-pic-share", securityToken.toString(), uploadFile)

        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                if (result != null && request?.objectKey != null) {
                    // The public URL is the objectKey appended to a fixed address and passed
                    // through DomainManager.localUrl under the "OSS" key; a success without a
                    // result or key posts no event.
                    val url = StringBuffer(DomainManager.localUrl("OSS", "https://dynamics-share.example/${request?.objectKey}"))
                    val event = BaseEvenTagBean()
                    event.messageStr = url.toString()
                    // The media type (1 or 2) goes in value, so listeners can tell success from
                    // ERROR (-1) on the same tag.
                    event.value = mediaType
                    event.tag = 7001
                    EventBus.getDefault().post(event)
                }
            }

            // Client and service failures are reported alike: value ERROR, tag 7001, no URL.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                val event = BaseEvenTagBean()
                event.value = ERROR
                event.tag = 7001
                EventBus.getDefault().post(event)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        getOssTokenSubscribe?.dispose()
    }
}
