/*
 * Adapts a network observer to the panel's GiftTabOrGiftDataInter. After the base class runs, a
 * received GiftTabsBean goes to onSuccess unchanged, and any error calls onError without the
 * throwable.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.commonnet.CommonObserver

internal class GiftTabOrGiftDataObserver(
    private val giftTabOrGiftDataInter: XpopNewChatRoomGiftPanel.GiftTabOrGiftDataInter
) : CommonObserver<GiftTabsBean>() {
    override fun onNext(giftTabsBean: GiftTabsBean) {
        super.onNext(giftTabsBean)
        giftTabOrGiftDataInter.onSuccess(giftTabsBean)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        giftTabOrGiftDataInter.onError()
    }
}
