/*
 * Shows the response message as a toast whatever the response code, falling back to a fixed
 * failure text when it is empty or the request errors.
 */
package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class EndPkObserver : CommonObserver<BaseResp<*>>() {

    override fun onNext(response: BaseResp<*>) {
        super.onNext(response)
        // This runs even for code 0, so success is reported through the server message too.
        BaseToastUtils.getInstance()
            .showToast(if (TextUtils.isEmpty(response.message)) "发起失败" else response.message)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("发起失败")
    }
}
