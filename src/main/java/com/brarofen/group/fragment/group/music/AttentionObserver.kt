package com.brarofen.group.fragment.group.music

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.ErrorMsgV2Bean

/**
 * Result of following (needFollow) or unfollowing a music post's author: on success every listed
 * post of that author takes the new follow state and the list is redrawn.
 */
class AttentionObserver(
    private val needFollow: Boolean,
    private val present: MusicGroupListPresent,
    private val followedUid: Int
) : CommonObserver<ErrorMsgV2Bean>() {

    override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
        super.onNext(errorMsgV2Bean)
        if (errorMsgV2Bean.code == 0) {
            present.mListData.forEach {
                if (it.userInfo?.userId == followedUid) {
                    it.isFollow = if (needFollow) 1 else 0
                }
            }
            present.view?.notifyDataChanged()
            BaseToastUtils.getInstance().showToast(if (needFollow) "关注成功" else "取消关注成功")
        } else {
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(errorMsgV2Bean.message)) "操作失败" else errorMsgV2Bean.message
            )
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("操作失败")
    }
}
