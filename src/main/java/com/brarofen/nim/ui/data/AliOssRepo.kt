/*
 * Uploads a local file to a fixed OSS bucket and returns the object's public URL. The object key
 * is the caller's name, or else a dated random path. uploadStart turns the SDK's asynchronous
 * callback into a suspend call that resumes once, with either the URL or an AliOssException. It
 * needs an OSSClient, such as one emitted by AliOssClient.providerOssClient.
 */
package com.brarofen.nim.ui.data

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.commonnet.DomainManager
import com.brarofen.nim.uikit.common.util.sys.TimeUtil
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object AliOssRepo {

    /**
     * The OSS host: uploads go to it and the public URL of an object is it plus the object's key.
     * With the stand-in API server set (stub.server), that server's OSS path on this machine.
     */
    val aliOssDomain: String
        get() = DomainManager.localUrl("OSS", "https://dynamics-share.example/")

    /**
     * Every upload goes into this single bucket.
     */
    private const val buckName = "tuwanpicshare"

    const val MP3 = ".mp3"
    const val AAC = ".aac"
    const val MP4 = ".mp4"
    const val PNG = ".png"

    /**
     * @param targetFileName 期待上传OSS的文件名称，不传默认随机生成
     * @param fileSuffix 文件后缀 如：.aac、.mp3
     */
    suspend fun uploadStart(ossClient: OSSClient, filePath: String, targetFileName: String? = null, fileSuffix: String? = null): String = suspendCoroutine { continuation ->

        val newFileName = StringBuffer()
        // The key is the target name or a random path, with the suffix appended as given. For
        // example, "a" with ".mp3" gives "a.mp3", and a null suffix adds nothing.
        if (targetFileName != null) {
            newFileName.append(targetFileName)
        } else {
            newFileName.append(createRandomFileName())
        }

        if (fileSuffix != null) {
            newFileName.append(fileSuffix)
        }

        val put = PutObjectRequest(buckName, newFileName.toString(), filePath)

        // The call returns at once, and the coroutine stays suspended until a callback resumes it.
        // Because suspendCoroutine is not cancellable, cancelling the caller neither stops the
        // upload nor resumes early.
        ossClient.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    if (result != null && request!!.objectKey != null) {
                        // The URL is the domain followed directly by the key, so the domain needs
                        // a trailing slash to form a proper path.
                        continuation.resume("$aliOssDomain${request.objectKey}")
                    } else {
                        // With both causes null, the exception's message and cause are null.
                        continuation.resumeWithException(AliOssException())
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    continuation.resumeWithException(AliOssException(clientException, serviceException))
                }
            }
        )
    }

    /**
     * Builds "file/" plus TimeUtil.getCurrentData's text, "/" and a random UUID, so uploads are
     * grouped under the date text. The caller appends the suffix.
     */
    private fun createRandomFileName(fileSuffix: String = ""): String {
        val name = StringBuilder()
        name.append("file/")
        val time: String = TimeUtil.getCurrentData()
        name.append(time)

        name.append("/")
        name.append(UUID.randomUUID())
        return name.toString()
    }
}
