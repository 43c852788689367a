/*
 * Confirm-pop callback: confirming opens the stored gift box through panel.openGiftBox with the
 * giftNotice chosen in the pop; declining does nothing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.chatroom.bean.GiftTabsBean

internal class OpenGiftBoxSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val dataBean: GiftTabsBean.DataBean
) : BaseSendGiftAllConfirmPop.BaseSureBack {
    override fun clickSure(giftNotice: Int) {
        panel.openGiftBox(dataBean, giftNotice)
    }

    override fun clickNo() {}
}
