/*
 * Holds one hall fleet list entry as a data record. Every property has a default, so an instance
 * can be built with no arguments and given only the fields a source supplies. Nested values use
 * the LiveItemTag, RightTopTag and GameRole types.
 */
package com.brarofen.post.bean

/**
 * Only channel_name, typeid and isItemAudioPlaying are var. Because isItemAudioPlaying is in the
 * primary constructor, setting it changes equals, hashCode and copy, so an item marked playing no
 * longer equals an otherwise identical one.
 */
data class HallFleetItem(
        val id: Int = 0,

        var channel_name: String? = null,
        var typeid: Int = 0,
        val title: String? = null,
        val live: Int = 0,
        val number: Int = 0,
        val uid: Int = 0,
        val intro: String? = null,
        val cover_img: String? = null,

        //游戏icon
        val game_icon: String? = null,
        val area_name: String? = null,
        val nickname: String? = null,
        val unionTags: List<String>? = null,
        val user_avatars: List<String>? = null,
        val type_name: String? = null,
        val type_color: Int = 0,
        val type_icon: Int = 0,
        val fid: Int = 0,
        val fleet_num: Int = 0,
        val token: String? = null,
        val game_tag: List<LiveItemTag>? = null,
        val game_icon_list: List<String>? = null,

        /**
         * 游戏id
         */
        val gameid: Int = 0,
        val rightTopTag: RightTopTag? = null,
        val data_type: Int = 0,
        val game_role: GameRole? = null,
        val self_desc: String? = null,
        val speech: String? = null,
        val speech_durtion: Int = 0,

        //Android客户端业务逻辑字段（主要用列表是否播放中的ui展示）
        var isItemAudioPlaying: Boolean = false
)
