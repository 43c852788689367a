/*
 * Shows a toast only when the start-game request fails. It uses the server message when there is
 * one and a fixed text otherwise.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.commonnet.CommonObserver

/**
 * 开始游戏接口返回观察者
 */
class Type35StartGameObserver() : CommonObserver<BaseBean1<*>>() {

    override fun onNext(response: BaseBean1<*>) {
        super.onNext(response)
        if (!response.isOk()) {
            BaseToastUtils.getInstance().showToast(if (response.error_msg.isNullOrEmpty()) "开始失败" else response.error_msg)
        }
    }

    /**
     * A network failure gets its own fixed message after the base class has handled the error.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("网络异常，开始失败")
    }
}
