/*
 * Shows a toast with the outcome of a word-replacement request after success, a server error or a
 * network failure.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.commonnet.CommonObserver

/**
 * 替换单词观察者
 */
class Type35RefreshWordsObserver() : CommonObserver<BaseBean1<*>>() {

    override fun onNext(response: BaseBean1<*>) {
        super.onNext(response)
        if (response.isOk()) {
            BaseToastUtils.getInstance().showToast("换词成功")
        } else {
            // When the server sends no message, the fixed failure text is shown instead.
            BaseToastUtils.getInstance().showToast(if (response.error_msg.isNullOrEmpty()) "换词失败" else response.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("网络异常 换词失败")
    }
}
