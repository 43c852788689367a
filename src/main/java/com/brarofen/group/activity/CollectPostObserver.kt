/*
 * Records the result of a collect or uncollect request in NewsDetailActivity's
 * mIsCollectCurrentPost flag and shows a toast. This happens only for a zero code: other codes and
 * errors leave the flag unchanged and show nothing here.
 */
package com.brarofen.group.activity

import com.brarofen.android.uitl.toastShort
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.ErrorMsgV2Bean

class CollectPostObserver(private val isCollectAction: Boolean, private val activity: NewsDetailActivity) : CommonObserver<ErrorMsgV2Bean>() {

    override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
        super.onNext(errorMsgV2Bean)
        if (errorMsgV2Bean.code == 0) {
            if (this.isCollectAction) {
                activity.mIsCollectCurrentPost = true
                activity.toastShort("已收藏")
            } else {
                activity.toastShort("已取消收藏")
                activity.mIsCollectCurrentPost = false
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
