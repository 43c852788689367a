/*
 * Holds one announcement record: its items, which are nullable and default to null, plus string
 * identifiers, author fields, creation time and an is_del integer.
 */
package com.brarofen.nim.ui.data.model

data class AnnouncementDetailResp(
    val id: String,
    val group_id: String,
    val uid: String,
    val announcement: ArrayList<UploadAnnounceItem>? =null,
    val create_time: String,
    val nickname: String,
    val avatar: String,
    val is_del:Int
)
