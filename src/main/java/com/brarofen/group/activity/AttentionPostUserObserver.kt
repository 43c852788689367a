/*
 * Handles the reply to a follow or unfollow request from NewsDetailActivity. A zero code switches
 * the activity's button to the state picked by isAttention.
 */
package com.brarofen.group.activity

import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.ErrorMsgV2Bean

class AttentionPostUserObserver(private val isAttention: Boolean, private val activity: NewsDetailActivity) : CommonObserver<ErrorMsgV2Bean>() {

    override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
        super.onNext(errorMsgV2Bean)
        if (errorMsgV2Bean.code == 0) {
            if (this.isAttention) {
                activity.attentionEdBtnStatus()
            } else {
                activity.unAttentionEdBtnStatus()
            }
        }
        // Runs for every reply code, so a rejected request still closes the loading dialog.
        CommonDialog.cancelDialog()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
    }
}
