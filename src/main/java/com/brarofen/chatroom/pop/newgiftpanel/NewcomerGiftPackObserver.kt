/*
 * Handles the result of a newcomer gift pack purchase request. On every outcome the shared
 * CommonDialog is closed first. Error 0 shows a success toast and schedules two panel handler
 * messages. A non-zero error or a network failure opens BaseBuyPayPop with the same id, typeid and
 * price and the panel.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.commonnet.CommonObserver

internal class NewcomerGiftPackObserver(
    private val panel: XpopNewChatRoomGiftPanel,
    private val id: Int,
    private val typeid: Int,
    private val price: Float
) : CommonObserver<ErrorMsgBean>() {
    override fun onNext(result: ErrorMsgBean) {
        super.onNext(result)
        CommonDialog.cancelDialog()
        if (result.error == 0) {
            BaseToastUtils.getInstance().showToast("购买成功")
            // Messages 0 and 1 are each delayed 1500 ms; when handler is null, neither is sent.
            panel.handler?.sendEmptyMessageDelayed(0, 1500)
            if (panel.handler != null) {
                panel.handler?.sendEmptyMessageDelayed(1, 1500)
            }
        } else {
            // With no context no pop is shown, so apart from the closed dialog the failure passes
            // silently.
            if (panel.mContext != null) {
                BaseBuyPayPop(
                    panel.mContext,
                    id,
                    typeid,
                    price,
                    panel
                ).showPopupWindow()
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        if (panel.mContext != null) {
            BaseBuyPayPop(
                panel.mContext,
                id,
                typeid,
                price,
                panel
            ).showPopupWindow()
        }
    }
}
