/*
 * Bundles two strings and a ConfessionMsgBean list; every field defaults to empty, so a
 * no-argument instance is valid.
 */
package com.brarofen.chatroom.bean

import com.brarofen.chatroom.bean.socket.ConfessionMsgBean

data class ConfessionListData (
    //爱情故事封面url
    var url:String = "",
    //爱情故事icon
    var icon :String = "",
    var list:List<ConfessionMsgBean> = emptyList()
)
