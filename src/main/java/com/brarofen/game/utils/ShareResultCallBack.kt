/*
 * Shows a toast asking the user to install the share platform's app when sharing fails with code
 * 901. Other failure codes, errors and results are ignored.
 */
package com.brarofen.game.utils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.SharePlatform

class ShareResultCallBack constructor(private val platform: SharePlatform?) : IShareCallback {

    override fun onFailure(errorCode: Int) {
        // 901 时提示安装对应平台的应用
        if (errorCode == 901) {
            // QQ, both WeChat targets and SINA each get their own message; a null or any other
            // platform shows nothing.
            when (platform) {
                SharePlatform.QQ ->
                    BaseToastUtils.getInstance().showToast("请安装QQ后重试 ~")
                SharePlatform.WE_CHAT, SharePlatform.WE_CHAT_CIRCLE -> BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
                SharePlatform.SINA -> BaseToastUtils.getInstance().showToast("请安装微博后重试 ~")
                else -> {
                }
            }
        }
    }

    override fun onError() {

    }

    override fun onResult() {

    }

}
