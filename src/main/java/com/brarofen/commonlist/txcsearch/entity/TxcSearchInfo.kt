/*
 * Holds one search result as a Kotlin data class whose generated equals, hashCode, copy and
 * componentN cover every listed property. Room, fleet, lineup and post fields share this single
 * shape.
 */
package com.brarofen.commonlist.txcsearch.entity

/**
 * No parameter has a default, so every field must be supplied. Only isFollow is var; changing it
 * alters hashCode, which breaks lookups in hashed collections. The nullable fields are hotValue,
 * rateLabelIcon and likeValue, and nameing is typed Any.
 */
data class TxcSearchInfo(
    val RefreshTime: String,
    val age : Int,
    val avatar: String,
    val channel: String,
    val channel_name: String,
    val chatname: String,
    val cid:Int,
    val city: String,
    val collect: Int,
    val collectValue:String,
    val gameicon: String,
    val host: String,
    val host_avatar: String,
    val host_uid: String,
    val icons: List<String>,
    val img: String,
    var isFollow: Int,
    val mains: Int,
    val  nameing:Any,
    val nickname: String,
    val num: Int,// 人数
    val online: Int,  //观众人数
    val onlinetime: Int,
    val onlinetimeShow: String,
    val program: String,
    val sex : Int,
    val short_desc: String,
    val sid: Int,//游戏ID
    val tags: String,
    val tags_color: String,
    val teacherInfoId : Int,
    val teacherid: Int,
    val tids: String,
    val title: String,
    val fid: Int,
    val title_ext: String,
    val typeid: Int,
    val vipid: Int,

    //舰队字段
    val fleet_num:Int,  //舰队人数
    val token: String,

    // ---- 攻略新增 -------
    val heroList: List<Hero>,
    val hotValue: String?,
    val lineupCode: String,
    val lineupName: String,
    val lineupId: String,
    val rateLabelIcon: String?,

    // ---- 帖子新增 -------
    val authorName: String,
    val postId: String,
    val postTitle: String,
    val likeValue: String?,
    val commentValue: String,
    val cover: String,
    val createTime: String,
    val coverWidth: Int,
    val coverHeight: Int
)
