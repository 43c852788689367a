/*
 * Turns the result of a prepare or cancel-prepare request into a toast: type 1 words it as
 * preparing, and any other type as cancelling.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.commonnet.CommonObserver

/**
 * 准备游戏结果处理
 */
class Type1005PrepareGameObserver(private val type: Int) : CommonObserver<BaseBean1<*>>() {
    override fun onNext(response: BaseBean1<*>) {
        super.onNext(response)
        if (response.isOk) {
            BaseToastUtils.getInstance()
                .showToast((if (type == 1) "准备" else "取消准备") + "成功")
        } else {
            // A non-empty server error_msg wins over the built-in text; for example, type 1 with
            // no message shows 准备失败.
            BaseToastUtils.getInstance().showToast(if (response.error_msg.isNullOrEmpty())
                (if (type == 1) "准备" else "取消准备") + "失败" else response.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        // The base handler runs first, then a failure toast naming the same action.
        super.onError(e)
        BaseToastUtils.getInstance().showToast("网络异常，" + (if (type == 1) "准备" else "取消准备") + "失败")
    }
}
