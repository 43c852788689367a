/*
 * Immutable red packet detail screen state. By default it holds a Refresh action, empty strings, a
 * null avatar and amount, and an empty record list.
 */
package com.brarofen.nim.ui.redpacket

import com.brarofen.nim.ui.data.model.RedPacketDetailItem

data class RedPacketDetailUiViewState(
    val pageAction: PageAction = PageAction.Refresh,
    val whoRedPacketAvatar: String? = null,
    val whoRedPacket: String = "",
    val redPacketDesc: String = "",
    val grabRedPacketAmount: String? = null,
    val redPacketGrabInfo: String = "",
    val redRecords: List<RedPacketDetailItem> = emptyList(),
)
