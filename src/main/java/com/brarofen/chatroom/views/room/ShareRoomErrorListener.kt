/*
 * Turns share failures into toasts: only error code 901 is handled, and the platform picks which
 * app the user is asked to install.
 */
package com.brarofen.chatroom.views.room

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.SharedChatRoomPop
import com.brarofen.umen.share.SharePlatform

class ShareRoomErrorListener : SharedChatRoomPop.AdapterShareRoomListener() {
    override fun onError(errorCode: Int, platform: SharePlatform) {
        // Other codes, and 901 on any other platform, show nothing.
        if (errorCode == 901) {
            //未安装对应客户端时提示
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
