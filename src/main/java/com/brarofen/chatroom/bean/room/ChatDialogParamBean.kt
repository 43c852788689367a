/*
 * Carries the settings a chat dialog is opened with: room identifiers, the current user, an
 * optional @-mentioned user and click callback, and feature switches.
 */
package com.brarofen.chatroom.bean.room

import com.brarofen.chatroom.bean.AtUserBean
import com.brarofen.chatroom.inter.ChatRoomClickInter
import com.brarofen.chatroom.seatview.BaseSeatView

/**
 * Every property is a var, so a built instance can be adjusted in place; the four feature switches
 * default to false when omitted.
 */
data class ChatDialogParamBean(
    var typeid: Int,
    var live: Int,
    var cid: Int,
    var seatView: BaseSeatView?,//当前的BaseSeatView
    var needBindPhone: Boolean,//是否需要绑定手机号
    var ifAllowChat: Boolean,//是否允许当前用户聊天
    var currentUid: Int,//当前用户的uid
    var atUser: AtUserBean?,//@的用户
    var chatRoomClickInter: ChatRoomClickInter?,//点击事件
    var openEmoji: Boolean = false,//自动弹出表情面板
    var ifMuteMessage: Boolean = false,//是否聊天面板设置屏蔽消息按钮
    var isShowTrumpetEntry: Boolean = false,//是否显示小喇叭入口
    var isShowSendWxCode: Boolean = false//是否显示发送微信互换功能 默认不能显示
)
