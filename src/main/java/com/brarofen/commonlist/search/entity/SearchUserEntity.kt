package com.brarofen.commonlist.search.entity

/**
 * 用户 Entity
 */
data class SearchUserEntity(
    val city: String,
    val onlinetime: Int,
    val sex: Int,
    val channel: String,
    val avatar: String,
    val onlinetimeShow: String,
    val RefreshTime: String,
    val teacherid: Int,
    val nickname: String,
    val online: Int,
    val typeid: Int,
    val short_desc: String,
    val chatname: String,
    val age: Int,
    val cid: Int,
    val icons: List<String>,
    var isFollow: Int
)
