/*
 * Immutable holder for a pairing card. Only grade is required; every other field defaults to an
 * empty string or zero.
 */
package com.brarofen.usercenter.userhome.entity

data class CPInfoEntity(
    val grade: Int,
    val bgImg: String = "",
    val currentAvatar: String = "",
    val cpAvatar: String = "",
    val isOwn: Int = 0,
    val cid: Int = 0,
    val typeid: Int = 0,
    val channel: String = "",
    val url: String = "",
    val live: Int = 0
)
