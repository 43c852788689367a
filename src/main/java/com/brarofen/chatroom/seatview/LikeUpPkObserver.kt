/*
 * Stays silent when a like request succeeds and otherwise shows a toast: the server message, or a
 * fixed failure text when it is empty or the request errors.
 */
package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class LikeUpPkObserver : CommonObserver<BaseResp<*>>() {

    override fun onNext(response: BaseResp<*>) {
        super.onNext(response)
        // Only a nonzero code is treated as failure here.
        if (response.code != 0) {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(response.message)) "点赞失败" else response.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("点赞失败")
    }

}
