package com.brarofen.game.ui

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.utils.WebViewManager

/**
 * The upload of a picture the game page asked for (callBackId): on success the page gets the
 * picture's address (share host plus object key, as the Unity room's upload gives it); a failure
 * only shows a toast.
 */
class UploadCallback(
    private val callBackId: String,
    private val fragment: GameWebFragment
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
        val map = HashMap<String, Any>()
        map["picUrl"] = DomainManager.localUrl("OSS", "https://dynamics-share.example/" + request.objectKey)
        ThreadUtils.runOnUiThread {
            WebViewManager.getInstance().onWebCallBack(
                fragment.gameType, GsonUtil.toJson(NativeToCocosData(callBackId, 0, map))
            )
        }
    }

    override fun onFailure(
        request: PutObjectRequest,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        ThreadUtils.runOnUiThread {
            BaseToastUtils.getInstance().showToast("图片资源上传失败")
        }
    }
}
