/*
 * Pairs a nullable id with an announcement item list that defaults to null.
 */
package com.brarofen.nim.ui.data.model

data class AnnouncementData(
    val id: String?,
    val announcement: ArrayList<UploadAnnounceItem>? =null
)
