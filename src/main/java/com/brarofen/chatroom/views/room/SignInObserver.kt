/*
 * Reports a sign-in request by toast: a response shows its own message, an error a fixed failure
 * text, each after the parent handling runs.
 */
package com.brarofen.chatroom.views.room

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class SignInObserver : CommonObserver<BaseResp<*>>() {

    override fun onNext(response: BaseResp<*>) {
        super.onNext(response)
        BaseToastUtils.getInstance().showToast(response.message)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("打卡失败")
    }
}
