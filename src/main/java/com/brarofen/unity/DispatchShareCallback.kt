/*
 * Reacts to share outcomes for one SharePlatform. The result and error callbacks do nothing.
 * Failure code 901 shows a toast asking the user to install the matching app: QQ, WeChat for both
 * chat and moments, or Weibo.
 */
package com.brarofen.unity

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.SharePlatform

class DispatchShareCallback(private val platform: SharePlatform) : IShareCallback {
    override fun onResult() {

    }

    override fun onError() {

    }

    override fun onFailure(errorCode: Int) {
        // Any other code, and 901 on any other platform, is ignored without feedback.
        when (errorCode) {
            901 -> {
                if (platform == SharePlatform.QQ) {
                    BaseToastUtils.getInstance().showToast("请安装QQ后重试 ~")
                } else if (platform == SharePlatform.WE_CHAT || platform == SharePlatform.WE_CHAT_CIRCLE) {
                    BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
                } else if (platform == SharePlatform.SINA) {
                    BaseToastUtils.getInstance().showToast("请安装微博后重试 ~")
                }
            }
        }
    }
}
