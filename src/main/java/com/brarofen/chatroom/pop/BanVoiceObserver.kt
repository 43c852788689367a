/*
 * Handles the server reply to a mute request for one user. On error 0 it builds a JinYanBean
 * addressed to that user, serializes it to JSON, wraps it in a SocketTextMsgBean and posts it on
 * the default EventBus as a room socket "message" event, then shows a success toast.
 */
package com.brarofen.chatroom.pop

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.JinYanBean
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.socket.chatroom.RoomSocketEvent
import org.greenrobot.eventbus.EventBus

class BanVoiceObserver(private val uid: Int) :
    CommonObserver<ErrorMsgBean>() {
    override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        if (errorMsgBean.error == 0) {
            val jinYanBean = JinYanBean("4")
            jinYanBean.to = uid.toString()
            jinYanBean.version = "1"
            val json = GsonUtil.toJson(jinYanBean)
            val messageBean = SocketTextMsgBean(json)
            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messageBean))
            BaseToastUtils.getInstance().showToast("禁言成功")
        } else {
            // Falls back to the fixed failure text when error_msg is null or empty.
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(errorMsgBean.error_msg))
                    "禁言失败" else errorMsgBean.error_msg
            )
        }
    }
}
