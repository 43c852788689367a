/*
 * Holds channel identifiers, socket connection details and several url variants as one immutable
 * record.
 */
package com.brarofen.group.bean

/**
 * No field is nullable or defaulted, so construction must supply all nineteen values.
 */
data class Info(
    val channel: String,
    val channelKey: String,
    val cid: Int,
    val desc: String,
    val pcid: Int,
    val socketDomain: String,
    val socketPort: Int,
    val socketToken: String,
    val time: Int,
    val title: String,
    val typeid: Int,
    val uid: Int,
    val url: String,
    val url_fhd: String,
    val url_hd: String,
    val url_recommend: String,
    val url_sd: String,
    val img_bg: String,
    val vipid: Int
)
