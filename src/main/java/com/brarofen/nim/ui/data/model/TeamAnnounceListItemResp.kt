/*
 * One announcement record; only id and the announcement list are nullable.
 */
package com.brarofen.nim.ui.data.model

data class TeamAnnounceListItemResp(
    val id: String? = null,
    val group_id: String,
    val nickname: String,
    val uid: String,
    val announcement: ArrayList<UploadAnnounceItem>?,
    val create_time: String,
)
