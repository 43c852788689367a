package com.brarofen.chatroom.bean

import java.io.Serializable

//浮标对局实时榜单每项数据
data class KingTeamFloatRewardResultItemData(
    var type: String = "",          //奖励类型
    var type_name: String="",
    var title: String = "",
    var simple_title: String = "",
    var pic: String = "",
    var unit:String="",
    var num:Int=0
) : Serializable
