/*
 * Shows a toast only when the word-selection upload fails; a successful response shows nothing.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.commonnet.CommonObserver

/**
 * 上传选词返回接口返回观察者
 */
class Type35SendSelectWordObserver() : CommonObserver<BaseBean1<*>>() {

    override fun onNext(response: BaseBean1<*>) {
        super.onNext(response)
        // Success stays silent here, while the ready and word-replacement observers show a toast
        // either way.
        if (!response.isOk()) {
            BaseToastUtils.getInstance().showToast(if (response.error_msg.isNullOrEmpty()) "选词失败" else response.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("网络异常，选词失败")
    }
}
