/*
 * Describes a goop entry's ids, title, description, remark, logo, background image, video and
 * category; season and version default to empty strings but also accept null.
 */
package com.brarofen.group.bean

data class LineupGoopInfo(
    val goopId: String,
    val season: String? = "",
    val logo: String,
    val remark: String,
    val bgImage: String,
    val video: String,
    val id: String,
    val category: String,
    val title: String,
    val desc: String,
    val version: String? = ""

)
