/*
 * Shows a toast only when a share fails with error code 901, naming the app the user has not
 * installed; other error codes and successful shares show nothing.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.umen.share.SharePlatform

class SharePopShareListener : SharedPop.AdapterShareListener() {
    override fun onSuccess(platform: SharePlatform?) {
        super.onSuccess(platform)
    }

    override fun onError(errorCode: Int, platform: SharePlatform?) {
        // WE_CHAT, SINA and QQ each set their own text, while a null or any other platform keeps
        // the initial QQ text.
        if (errorCode == 901) {
            var platformName = "您未安装QQ"
            when (platform) {
                SharePlatform.WE_CHAT -> {
                    platformName = "您未安装微信"
                }
                SharePlatform.SINA -> {
                    platformName = "您未安装微博"
                }
                SharePlatform.QQ -> {
                    platformName = "您未安装QQ"
                }
                else -> {
                }
            }
            BaseToastUtils.getInstance().showToast(platformName)
        }
    }

}
