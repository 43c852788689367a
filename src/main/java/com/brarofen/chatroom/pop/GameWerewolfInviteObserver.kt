/*
 * Toasts the result of a werewolf game invite. Any non-empty error_msg is shown whatever the error
 * code, an empty one shows nothing, and a failed request shows a retry message.
 */
package com.brarofen.chatroom.pop

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

class GameWerewolfInviteObserver : CommonObserver<ErrorMsgBean>() {
    override fun onNext(errorMsgBean: ErrorMsgBean) {
        if (!TextUtils.isEmpty(errorMsgBean.error_msg)) {
            BaseToastUtils.getInstance().showToast(errorMsgBean.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("邀请失败,请稍后重试")
    }
}
