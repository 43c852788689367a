/*
 * Confirm-pop callback: confirming passes the stored gift id, type and uids, plus the pop's
 * giftNotice, to panel.giftSendConfirm; clickNo does nothing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

internal class GiftSendConfirmPopupSureBack(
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
