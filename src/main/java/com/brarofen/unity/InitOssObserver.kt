/*
 * Handles the response to an OSS STS token request. On a successful response that has data, it
 * builds an OSSClient from the temporary credentials and stores it in UnityRoomProcessHelper.oss.
 * It then calls startUpLoad with the path, uidTime and ReturnResult it was created with. A failed
 * or empty response does nothing beyond super.onNext, so no upload starts.
 */
package com.brarofen.unity

import androidx.fragment.app.FragmentActivity

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.brarofen.chatroom.bean.OssTokenBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.DomainManager
import com.brarofen.unity.bean.ReturnResult

class InitOssObserver(
    private val curActivity: FragmentActivity,
    private val path: String,
    private val uidTime: String,
    private val returnResult: ReturnResult
) : CommonObserver<com.brarofen.chatroom.bean.BaseBean1<OssTokenBean>>() {

    override fun onNext(ossTokenBean: com.brarofen.chatroom.bean.BaseBean1<OssTokenBean>) {
        super.onNext(ossTokenBean)

        if (ossTokenBean.isOk && ossTokenBean.data != null) {

            // The !! cannot throw here because the enclosing check has already confirmed that data
            // is non-null.
            val data = ossTokenBean.data!!
            val accessKeyId = data.accessKeyId
            val accessKeySecret = data.accessKeySecret
            val securityToken = data.securityToken
            val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)

            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时
            conf.socketTimeout = 15 * 1000 // socket超时
            conf.maxConcurrentRequest = 8 // 最大并发请求数
            conf.maxErrorRetry = 2 // 失败后最大重试次数
            OSSLog.enableLog()
            // The client is replaced on every successful token response, and the endpoint is
            // resolved by DomainManager.localUrl for the OSS key.
            UnityRoomProcessHelper.oss = OSSClient(curActivity, DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"), credentialProvider, conf)
            // The client is assigned before the upload is started, so startUpLoad runs only after
            // the new client exists.
            UnityRoomProcessHelper.startUpLoad(path, uidTime, returnResult)
        }
    }
}
