/*
 * Holds the mention-picker screen state: refresh action, owner and manager flags as integers, and
 * selectable users.
 */
package com.brarofen.nim.ui.at

import com.brarofen.nim.ui.data.model.SelectUser
import com.brarofen.nim.ui.redpacket.PageAction

data class AitMemberUiViewState(
    val pageAction: PageAction = PageAction.Refresh,
    var is_owner : Int = 0,
    var is_manager : Int = 0,
    var selectUsrList : List<SelectUser> = listOf<SelectUser>()
)
