/*
 * Shows the outcome of a deduction request as a toast. A reply with error 0 shows the server's
 * error_msg if any, else a default success text; other codes do the same with a failure default; a
 * request that errors out shows a fixed request-failed text.
 */
package com.brarofen.chatroom.pop

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

class DeductionUserObserver : CommonObserver<ErrorMsgBean>() {

    public override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        if (errorMsgBean.error == 0) {
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(errorMsgBean.error_msg)) "扣款成功" else errorMsgBean.error_msg
            )
        } else {
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(errorMsgBean.error_msg)) "扣款失败" else errorMsgBean.error_msg
            )
        }
    }
    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("扣款接口请求失败")
    }
}
