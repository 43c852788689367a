/*
 * Holds one entry of the hall live list, with room, anchor, game and voice fields. Every field has
 * a default of zero, null or false, so an instance can be built from any subset of values.
 */
package com.brarofen.commonlist.data.model

/**
 * Only channel_name, typeid and isItemAudioPlaying are var, so only they can change after
 * construction. As a data class, equals, hashCode and copy cover every field, including
 * isItemAudioPlaying.
 */
data class HallListLiveItem(
    val id: Int = 0,
    var channel_name: String? = null,
    var typeid: Int = 0,
    val title: String? = null,
    val live: Int = 0,
    val number: Int = 0,
    val uid: Int = 0,
    val intro: String? = null,
    val cover_img: String? = null,
    val game_icon: String? = null,
    val area_name: String? = null,
    val unionTags: List<String>? = null,//联盟标签
    val user_avatars: List<String>? = null,//主播头像
    val type_name: String? = null, // 房间类型
    val type_color: Int = 0,// 房间类型颜色
    val type_icon: Int = 0, // icon样式
    val fid: Int = 0,
    val fleet_num: Int = 0,
    val token: String? = null,
    val game_tag: List<LiveItemTag>? = null,//游戏标签
    val game_icon_list: List<String>? = null,
    val gameid: Int = 0,
    val rightTopTag: RightTopTag? = null, // 房间右上角标签
    val data_type: Int = 0, // 房间形式
    val game_role: GameRole? = null, //游戏角色信息
    val self_desc: String? = null, // 大神自言
    val speech: String? = null, // 大神语音链接
    val speech_durtion: Int = 0, // 大神语音时长
    var isItemAudioPlaying: Boolean = false,
)
