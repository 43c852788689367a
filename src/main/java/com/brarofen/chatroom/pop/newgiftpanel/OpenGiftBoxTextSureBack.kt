/*
 * Text confirm-pop callback whose clickSure carries no notice value, so it calls the one-argument
 * panel.openGiftBox with the stored box data; clickNo does nothing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.bean.GiftTabsBean

internal class OpenGiftBoxTextSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val dataBean: GiftTabsBean.DataBean
) : BaseCommonSureTextPop.BaseSureBack {
    override fun clickSure() {
        panel.openGiftBox(dataBean)
    }

    override fun clickNo() {}

}
