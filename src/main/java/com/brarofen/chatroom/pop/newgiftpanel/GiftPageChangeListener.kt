/*
 * Reacts to gift ViewPager page changes by deselecting other gifts on the panel, clearing unread
 * counts once, and reporting selection of one tab.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import androidx.viewpager.widget.ViewPager
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.utils.TimeUtil

internal class GiftPageChangeListener(private val panel: XpopNewChatRoomGiftPanel) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        panel.selectOtherGiftInter(false)
        // The flag is reset first, so unread counts are wiped only on the first selection of the
        // packet page; the day is stored as yyyyMMdd in Beijing time.
        if (panel.ifNeedClearUnReader && panel.packetPosition == position) {
            panel.ifNeedClearUnReader = false
            panel.vpTabLayout.clearAllUnReadNum()
            MmkvDataUtils.getInstance().writeString(
                "time_last_click_gift_unreader",
                TimeUtil.getBeijingNowTime("yyyyMMdd")
            )
        }
        // tabIdsList needs an entry for every page index, or this lookup throws.
        if (panel.tabIdsList[position] == 4) {
            panel.reportRedClick()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
