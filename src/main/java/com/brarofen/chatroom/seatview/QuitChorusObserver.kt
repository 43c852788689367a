/*
 * Handles the reply to a leave-chorus request. A nonzero code shows the server's message, or a
 * fixed failure text when that message is empty. The reply path and the error path both reset the
 * download manager's current song code, whether or not the request succeeded.
 */
package com.brarofen.chatroom.seatview

import android.text.TextUtils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class QuitChorusObserver : CommonObserver<BaseResp<EmptyBean>>() {

    override fun onNext(response: BaseResp<EmptyBean>) {
        super.onNext(response)
        if (response.code != 0) {
            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "离开合唱失败" else response.message)
        }
        KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
        BaseToastUtils.getInstance().showToast("离开合唱失败")
    }


}
