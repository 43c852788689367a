/*
 * Holds one room from a search result as immutable values, with generated equality, hashing and
 * copy.
 */
package com.brarofen.commonlist.search.entity

/**
 * Every field is a non-nullable val, so each string and number must be supplied when the object is
 * built; image, avatar, tag and icon values are kept as raw strings.
 */
data class SearchRoomEntity(val channel_name: String,
                            val img: String,
                            val host_uid: Int,
                            val tags_color: String,
                            val num: Int,
                            val vipid: Int,
                            val program: String,
                            val title: String,
                            val tags: String,
                            val host: String,
                            val host_avatar: String,
                            val typeid: Int,
                            val collect: Int,
                            val gameicon: String,
                            val cid: Int,
                            val fleet_num: Int,
                            val fid: Int,
                            val token: String)
