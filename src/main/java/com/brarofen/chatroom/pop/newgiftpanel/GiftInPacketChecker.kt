/*
 * Reports the panel's current ViewPager page to NewGiftPacketFragment, returning 0 whenever
 * reading currentItem throws.
 */
package com.brarofen.chatroom.pop.newgiftpanel

internal class GiftInPacketChecker(private val panel: XpopNewChatRoomGiftPanel) :
    NewGiftPacketFragment.HasGiftInPacket {
    override fun outPagerPosition(): Int {
        try {
            return panel.vpGiftViewpager.currentItem
        } catch (e: Exception) {
        }
        return 0
    }

}
