package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class QuitChorusObserver : CommonObserver<BaseResp<EmptyBean>>() {

    override fun onNext(response: BaseResp<EmptyBean>) {
        super.onNext(response)
        // Any nonzero code counts as failure. The server message is shown if present, otherwise a
        // fixed text.
        if (response.code != 0) {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(response.message)) "离开合唱失败" else response.message)
        }
    }

    /**
     * Transport errors always show the fixed text.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("离开合唱失败")
    }
}
