/*
 * Immutable share data: picture, title, text, plus one required URL string per target.
 */
package com.brarofen.commonlist.search.entity

data class PostShareEntity(
    val pic: String,
    val title: String,
    val content: String,
    val qqUrl: String,
    val qzoneUrl: String,
    val wxUrl: String,
    val wxZoneUrl: String,
    val weiboUrl: String,
    val tiebaUrl: String,
)
