/*
 * Finishes an OSS image upload for Unity. On success it builds the picture URL from the request's
 * object key, passes it through DomainManager.localUrl under the "OSS" key, and sends it to Unity
 * in the shared ReturnResult. On failure it only shows a toast.
 */
package com.brarofen.unity

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.DomainManager
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult

class StartUploadCallback(
    private val returnResult: ReturnResult
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
        // The URL is the fixed base followed by objectKey; the PutObjectResult itself is never
        // read.
        returnResult.data = CommonData(picUrl = DomainManager.localUrl("OSS", "https://dynamics-share.example/" + request.objectKey))
        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
    }

    override fun onFailure(
        request: PutObjectRequest,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Unity receives no reply on failure, and neither exception is inspected.
        BaseToastUtils.getInstance().showToast("图片资源上传失败")
    }

}
