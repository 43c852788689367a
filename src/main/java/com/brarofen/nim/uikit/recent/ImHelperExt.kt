/*
 * Picks the helper account for the current network environment and sends text messages to it
 * through the NIM message service. A successful send posts an event asking the recent list to
 * refresh its last local message, then runs the caller's callback.
 */
package com.brarofen.nim.uikit.recent

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.nim.bean.ImEvenTagBean
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

const val imHelperId = "-9999"
const val imHelperTestProduct = "brarofen_helper"
const val imHelperTestEnv = "brarofen_broad"
const val imHelperTipMsg = "您好，我是您的专属小助手，请问有什么可以帮助您的？"
const val EVENT_REFRESH_LOCAL_MSG_TO_BOTTOM = "EVENT_REFRESH_LOCAL_MSG_TO_BOTTOM" //刷新本地最后一条消息

/**
 * True when the string equals either the test or the production helper account, and false for
 * null.
 */
fun String?.isImHelper(): Boolean = imHelperTestEnv == this || imHelperTestProduct == this

/**
 * The TEST environment selects imHelperTestEnv, and every other environment selects
 * imHelperTestProduct.
 */
fun imHelperAccount() = if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST) {
    imHelperTestEnv
} else {
    imHelperTestProduct
}

/**
 * 专属客服发送消息
 */
fun sendTextMsgImHelper(
    account: String?,
    text: String?,
    sessionType: SessionTypeEnum?,
    sendSuccess: () -> Unit,
) {
    val textMessage = MessageBuilder.createTextMessage(account, sessionType, text)
    // Keeps any existing remote extension map and adds getAnswer = 1 to it.
    textMessage.remoteExtension = //扩展
        (textMessage.remoteExtension ?: HashMap<String, Any>()).also {
            it["getAnswer"] = 1
        }
    val service = NIMClient.getService(MsgService::class.java)
    service.sendMessage(textMessage, false).setCallback(object : RequestCallback<Void?> {
        override fun onSuccess(result: Void?) {
            val startAudio = ImEvenTagBean()
            startAudio.messageStr = EVENT_REFRESH_LOCAL_MSG_TO_BOTTOM
            startAudio.imMessage = textMessage
            EventBus.getDefault().post(startAudio) //请求列表刷新本地最后一条消息

            sendSuccess.invoke()
        }

        // Failures and exceptions are ignored, so sendSuccess is not called and no refresh event
        // is posted.
        override fun onFailed(code: Int) {}

        override fun onException(exception: Throwable) {}
    })
}
