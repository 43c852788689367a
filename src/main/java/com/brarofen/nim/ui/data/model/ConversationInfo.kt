/*
 * Delegates every RecentContact member to the wrapped contact and adds mutable team, mute,
 * stick-top and customer-service state.
 */
package com.brarofen.nim.ui.data.model

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.model.Team

class ConversationInfo(recentContact: RecentContact) : RecentContact by recentContact{
    /**
     * Stays null until a caller assigns it, because the constructor never fills it.
     */
    var teamInfo: Team? = null
    var mute = false
    var isStickTop = false
    /**
     * 是否是客服
     */
    var isCustomerService = false
}
