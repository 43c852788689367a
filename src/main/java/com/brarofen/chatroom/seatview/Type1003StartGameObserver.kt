/*
 * Toasts only when starting the game fails: a failed response shows its error_msg, or a fallback
 * text when that is empty, and an error shows a network-failure text.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.commonnet.CommonObserver

/**
 * 开始游戏结果处理
 */
class Type1003StartGameObserver : CommonObserver<BaseBean1<*>>() {
    override fun onNext(response: BaseBean1<*>) {
        super.onNext(response)
        // Success is silent.
        if (!response.isOk) {
            BaseToastUtils.getInstance().showToast(if (response.error_msg.isNullOrEmpty())
                "开始失败" else response.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("网络异常，开始失败")
    }
}
