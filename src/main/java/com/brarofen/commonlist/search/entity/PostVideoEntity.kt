/*
 * Immutable video record holding four required URL strings, none with defaults.
 */
package com.brarofen.commonlist.search.entity

data class PostVideoEntity(
    val fileUrl: String,
    val coverUrl: String,
    val sdFileUrl: String,
    val ldFileUrl: String,
)
