package com.brarofen.chatroom.bean.typebean

/**
 * Only gameid has neither a default nor a nullable type, so it must always be present. Missing
 * counts and uid fall back to 0, and missing text or buttons are null.
 */
data class TypeId33Type92Data(
    val date: String?,//"date":"10-18",
    val fid: Int = 0,//fid":104,
    val gameid: Int,
    val title: String?, // 价格套餐包赠送礼物广播
    val desc: String?,//大乐透-开奖送屏！1 - 3个月自助游，实时开奖，快来看看你中了没有，中啦中啦请开心收下！
    val button_title: List<ButtonTitle>?,//[{"name":"我要赠送","type":3,"jump_url":""}]
    val roomRewardCosts: Int = 0,//":70000,福袋赠送广播 价值
    val roomRewardCostType: Int = 0,//":3,福袋赠送广播 福袋的类型 0是默认然后1是元宝2是钻石 3是钻石福袋 4父亲节福袋
    val uid: Int = 0,
    val nickname: String?,
    val nickname_color: String?,//":"#DCFF34",
    val vipicon: String?//":"\/Public\/img\/svip_itemGuide_img.png"
)
