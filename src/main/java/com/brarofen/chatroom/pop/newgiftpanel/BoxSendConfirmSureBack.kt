/*
 * Confirm-pop callback: confirming calls panel.boxSendConfirm with the stored id, worth and uids
 * and the pop's giftNotice, while clickNo is empty.
 */
package com.brarofen.chatroom.pop.newgiftpanel

internal class BoxSendConfirmSureBack(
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
