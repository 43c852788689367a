/*
 * Toasts the result of a wheat invite request; a failed request shows a retry message.
 */
package com.brarofen.chatroom.pop

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

class SendWheatInviteObserver : CommonObserver<ErrorMsgBean>() {
    override fun onNext(errorMsgBean: ErrorMsgBean) {
        // Example: error 3 with an empty error_msg fails both checks, so no toast appears; error 0
        // always reaches the success toast, whatever error_msg holds.
        if (errorMsgBean.error != 0 && !TextUtils.isEmpty(errorMsgBean.error_msg)) {
            BaseToastUtils.getInstance().showToast(errorMsgBean.error_msg)
            return
        }
        if (errorMsgBean.error == 0) {
            BaseToastUtils.getInstance().showToast("邀请成功")
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("邀请失败,请稍后重试")
    }
}
