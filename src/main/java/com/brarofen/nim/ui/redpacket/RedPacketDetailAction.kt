/*
 * Detail-screen actions: a plain refresh, or a load-more request that carries a redPacketOrder
 * string.
 */
package com.brarofen.nim.ui.redpacket

sealed class RedPacketDetailAction {

    object RefreshAction: RedPacketDetailAction()

    data class LoadMoreAction(val redPacketOrder: String) : RedPacketDetailAction()

}
