/*
 * When user info arrives, copies the vipicon from the given UserCardTimeBean onto it before
 * passing it to RoomUsersHelp.replaceUserInfo, so the replaced entry carries that icon.
 */
package com.brarofen.chatroom.pop

import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.UserCardTimeBean
import com.brarofen.chatroom.utils.RoomUsersHelp

class GiftTimeUserInfoCallback(private val userCardTimeBean: UserCardTimeBean) : GetUsersInter() {
    override fun getUserInfoSuccess(
        chatUserInfo: ChatUserInfo) {
        super.getUserInfoSuccess(chatUserInfo)
        chatUserInfo.vipicon = userCardTimeBean.vipicon
        RoomUsersHelp.getInstance().replaceUserInfo(chatUserInfo)
    }
}
