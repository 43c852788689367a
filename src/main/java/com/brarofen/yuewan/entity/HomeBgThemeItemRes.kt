/*
 * Identifies one theme resource by its id, with an optional URL and MD5 value.
 */
package com.brarofen.yuewan.entity

data class HomeBgThemeItemRes(
    val id: Int = 0,
    val url: String? = null,
    val md5: String? = null
)
