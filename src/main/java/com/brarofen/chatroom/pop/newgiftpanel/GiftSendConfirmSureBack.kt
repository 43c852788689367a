/*
 * Confirm-pop callback: confirming calls panel.giftSendConfirm with the stored id, type and uids
 * and the pop's giftNotice; declining does nothing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

class GiftSendConfirmSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val id: Int,
    private val type: Int,
    private val uids: String
) : BaseSendGiftAllConfirmPop.BaseSureBack {
    override fun clickSure(giftNotice: Int) {
        panel.giftSendConfirm(id, type, uids, giftNotice)
    }

    override fun clickNo() {}
}
