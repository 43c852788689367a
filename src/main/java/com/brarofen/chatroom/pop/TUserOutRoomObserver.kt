/*
 * Handles the server reply to removing a user from the room. On error 0 it toasts, then builds a
 * TUserOutRoomBean addressed to the removed user, serializes it with GsonUtil and posts it on the
 * default EventBus as a room socket "message" event. Any other code only toasts, and a failed
 * request shows a fixed request-failed text.
 */
package com.brarofen.chatroom.pop

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.TUserOutRoomBean
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.socket.chatroom.RoomSocketEvent
import org.greenrobot.eventbus.EventBus

class TUserOutRoomObserver(private val chatUserInfo: ChatUserInfo?) :
    CommonObserver<ErrorMsgBean>() {

    public override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        if (errorMsgBean.error == 0) {
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(errorMsgBean.error_msg)) "踢人成功" else errorMsgBean.error_msg
            )
            val tUserOutRoomBean = TUserOutRoomBean("5")
            // A null chatUserInfo still produces a message, addressed to "0"; uid 1234 gives
            // "1234".
            tUserOutRoomBean.to = (chatUserInfo?.uid ?: 0).toString()
            tUserOutRoomBean.version = "1"
            val json = GsonUtil.toJson(tUserOutRoomBean)
            val messageBean = SocketTextMsgBean(json)
            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messageBean))
        } else {
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(errorMsgBean.error_msg)) "踢人失败" else errorMsgBean.error_msg
            )
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("踢人接口请求失败")
    }
}
