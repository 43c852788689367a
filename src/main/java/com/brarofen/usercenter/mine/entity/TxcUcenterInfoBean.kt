/*
 * Holds one profile's identity, counters, diamond balance and display images, with a few fields
 * given defaults so they can be left out when constructing.
 */
package com.brarofen.usercenter.mine.entity

/**
 * Counters are Strings, while diamond is a Long alongside a ready-made diamond_str text.
 */
data class TxcUcenterInfoBean(
    val id: Int,
    val avatar: String,
    val nickname: String,
    val desc: String,
    val is_apply_desc:Int,
    val follow_count: String,
    val fans_count: String,
    val fav_count:String,
    val post_count:String,
    val diamond:Long,
    val diamond_str:String,
    val number_str:String,
    val number_recharge:Boolean,
    val bg_image:List<String> = emptyList(),
    val default_image:String?,
    val age:Int = 18,
    val sex: Int = 0,
    val vip_icon:String?=null
)
