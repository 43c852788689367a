package com.brarofen.post.bean

/**
 * 列表项数据Bean
 */
data class RecHallListItemBean(
    val cid: Int = 0,
    val title: String? = null,
    val host: String? = null,
    val typeid: Int = 0,
    val channel_name: String? = null,
    val is_rec: Int = 0,
    val num: Int = 0,
    val title_simple: String? = null,
    val title_naming: String? = null,
    val img: String? = null,
    val img_pc: String? = null,
    val gameicon: String? = null,
    val tags: String? = null,
    val tags_color: String? = null,
    val rec: Int = 0,
    val attent: Int = 0,
    val group_img: String? = null,
    val group_id: Int = 0,
    val live_top: Int = 0,
    val view_pic: String? = null,
    val liveType: Int = 0,
    val host_title_simple: String? = null,
    val host_title_naming: String? = null,
    val host_avatar: String? = null,
    val nickname: String? = null,
    val uid: Int = 0,
    var is_attention: Int = 0,
    var is_sharescreen: Int = 0,
    val rightTopTag: RightTopTag? = null
)
