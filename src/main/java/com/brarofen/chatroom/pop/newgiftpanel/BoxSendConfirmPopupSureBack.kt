/*
 * Confirm-pop callback: confirming forwards the stored box id, worth and uids, plus the giftNotice
 * picked in the pop, to panel.boxSendConfirm; declining does nothing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

internal class BoxSendConfirmPopupSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val id: Int,
    private val worth: Int,
    private val uids: String
) : BaseSendGiftAllConfirmPop.BaseSureBack {
    override fun clickSure(giftNotice: Int) {
        panel.boxSendConfirm(id, worth, uids, giftNotice)
    }

    override fun clickNo() {
    }

}
