/*
 * Turns share errors into toasts asking the user to install QQ, WeChat or Weibo; only error code
 * 901 produces a message, and other platforms or codes are ignored.
 */
package com.brarofen.chatroom.utils.webview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.umen.share.SharePlatform

class ShareErrorListener : SharedPop.AdapterShareListener(){
    override fun onError(errorCode: Int, platform: SharePlatform) {
        if(errorCode==901){//app 未安装
            if (SharePlatform.QQ == platform) {
                BaseToastUtils.getInstance().showToast("请安装QQ后重试 ~")
            } else if (SharePlatform.WE_CHAT == platform || SharePlatform.WE_CHAT_CIRCLE == platform) {
                BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
            } else if (SharePlatform.SINA == platform) {
                BaseToastUtils.getInstance().showToast("请安装微博后重试 ~")
            }
        }
    }

}
