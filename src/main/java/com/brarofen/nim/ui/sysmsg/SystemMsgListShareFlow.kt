/*
 * Closed set of events for a system message list: refreshed or additional message items, a toast
 * text, a knight upgrade response, or one of two data-free signals.
 */
package com.brarofen.nim.ui.sysmsg

import com.brarofen.nim.ui.data.model.KnightUpgradeResp
import com.brarofen.nim.ui.data.model.MsgContent

sealed class SystemMsgListShareFlow {
    data class Refresh(val itemsData : List<MsgContent>) : SystemMsgListShareFlow()

    data class LoadMore(val itemsData : List<MsgContent>) : SystemMsgListShareFlow()

    data class Toast(val toast : String) : SystemMsgListShareFlow()

    data class KnightUpgradeCheck(val json : KnightUpgradeResp) : SystemMsgListShareFlow()

    /**
     * Empty and LoadComplete are singleton objects with no payload, so they compare equal by
     * identity.
     */
    object Empty : SystemMsgListShareFlow()

    object LoadComplete : SystemMsgListShareFlow()
}
