/*
 * Share callback that only reacts to failures, showing a toast that asks the user to install the
 * app for the QQ, WE_CHAT, WE_CHAT_CIRCLE or SINA platform given at construction.
 */
package com.brarofen.unity

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.SharePlatform

class SharePicCallback(private val sharePlatform: SharePlatform) : IShareCallback {

    /**
     * Success and generic errors are ignored, so nothing is shown or reported.
     */
    override fun onResult() {}

    override fun onError() {}

    override fun onFailure(errorCode: Int) {
        when (errorCode) {
            // 901: the target app is not installed
            901 -> if (SharePlatform.QQ == sharePlatform) {
                BaseToastUtils.getInstance().showToast("请安装QQ后重试 ~")
            } else if (SharePlatform.WE_CHAT == sharePlatform || SharePlatform.WE_CHAT_CIRCLE == sharePlatform) {
                BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
            } else if (SharePlatform.SINA == sharePlatform) {
                BaseToastUtils.getInstance().showToast("请安装微博后重试 ~")
            }
        }
    }
}
