/*
 * Toasts the outcome of a word-refresh request: a fixed success text, the server's error_msg when
 * a failed response carries one, otherwise a fallback failure text.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.commonnet.CommonObserver

/**
 * 刷新词语结果处理
 */
class Type1003RefreshWordsObserver : CommonObserver<BaseBean1<*>>() {
    override fun onNext(response: BaseBean1<*>) {
        // The base onNext runs before any toast.
        super.onNext(response)
        if (response.isOk) {
            BaseToastUtils.getInstance().showToast("换词成功")
        } else {
            BaseToastUtils.getInstance().showToast(if (response.error_msg.isNullOrEmpty())
                "换词失败" else response.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Errors always get the same fixed network-failure text.
        BaseToastUtils.getInstance().showToast("网络异常 换词失败")
    }
}
