/*
 * Callback for a text confirm pop whose clickSure takes no argument. The notice value is therefore
 * fixed at construction as remind and passed to panel.giftSendConfirm with id, type and uids.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.android.widget.pop.BaseCommonSureTextPop

internal class GiftSendConfirmTextSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val id: Int,
    private val type: Int,
    private val uids: String,
    private val remind: Int
) : BaseCommonSureTextPop.BaseSureBack {
    override fun clickSure() {
        panel.giftSendConfirm(id, type, uids, remind)
    }

    override fun clickNo() {}

}
