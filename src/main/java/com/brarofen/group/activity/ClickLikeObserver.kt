/*
 * Applies the reply to a like request (type 1) or an unlike request (type 2) to
 * NewsDetailActivity. On success it flips the like switch with animation and moves the shown count
 * by one. On any other result it shows a toast. The loading dialog is closed on every path.
 */
package com.brarofen.group.activity

import android.text.TextUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.ErrorMsgV2Bean

class ClickLikeObserver(private val type: Int, private val activity: NewsDetailActivity) : CommonObserver<ErrorMsgV2Bean>() {

    override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
        super.onNext(errorMsgV2Bean)
        if (errorMsgV2Bean.code == 0) {
            if (this.type == 1) {
                activity.sbLike.setChecked(true, true)
                // Reads the count back from the label's text and adds one, so "12" becomes "13".
                activity.tvLikeCount.text = activity.tvLikeCount.getContent().toInt().inc().toString()
            } else if (this.type == 2) {
                activity.sbLike.setChecked(false, true)
                activity.tvLikeCount.text = activity.tvLikeCount.getContent().toInt().dec().toString()
            }
        } else {
            // Prefers the server's message and falls back to a local failure text chosen by type
            // only when that message is empty.
            activity.toastShort(if (TextUtils.isEmpty(errorMsgV2Bean.message)) if (type == 1) "点赞失败" else "取消失败" else errorMsgV2Bean.message)
        }
        CommonDialog.cancelDialog()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.toastShort(if (type == 1) "点赞失败" else "取消失败")
        CommonDialog.cancelDialog()
    }
}
