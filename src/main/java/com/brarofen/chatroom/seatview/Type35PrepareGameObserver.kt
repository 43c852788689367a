/*
 * Shows a toast with the result of a ready or cancel-ready request. The constructor's type picks
 * the wording: 1 means ready, and any other value means cancel.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.commonnet.CommonObserver

/**
 * 准备与取消准备接口返回观察者
 */
class Type35PrepareGameObserver(private val type: Int) : CommonObserver<BaseBean1<*>>() {

    override fun onNext(response: BaseBean1<*>) {
        super.onNext(response)
        if (response.isOk()) {
            BaseToastUtils.getInstance().showToast(if (type == 1) "准备成功" else "取消准备成功")
        } else {
            // A non-empty server message replaces the local failure text, for either kind of
            // request.
            BaseToastUtils.getInstance().showToast(if (response.error_msg.isNullOrEmpty()) (if (type == 1) "准备失败" else "取消准备失败") else response.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("网络异常，${if (type == 1) "准备" else "取消准备"}失败")
    }
}
