/*
 * Mutable live-item record; every field has a default, so it can start empty and be filled later.
 */
package com.brarofen.commonlist.data.model

data class ReportHallListLiveItem(
    var cid: Int = 0,
    var channel_name: String? = null,
    var typeid: Int = 0,
    var fid: Int = 0,
    var unionTags: List<String>? = null,
    var fleet_num: Int = 0,
    var gameid: Int = 0,
)
