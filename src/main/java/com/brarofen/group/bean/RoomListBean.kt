/*
 * Holds one room entry's values as an immutable data class whose equality, hashing and copy cover
 * every property.
 */
package com.brarofen.group.bean

/**
 * Every property is non-null and has no default, so each one must be supplied at construction.
 */
data class RoomListBean (
     val cid:Int,
     val title:String,
     val title_simple:String,
     val title_naming:String,
     val host:String,
     val host_uid:Int,
     val typeid:Int,
     val host_avatar: String,
     val channel_name:String,
     val is_rec:Int,
     val num:Int,
     val img: String,
     val img_pc: String,
     val img_cover: String,
     val program: String,
     val gameicon: String,
     val tags: String,
     val tags_color: String,
     val rec:Int,
     val attent:Int,
     val tpl_id:Int,
     val hits:Int,
     val data_from: String,
     val group_img:String,
     val group_id: String
)
