/*
 * Plain data holder with title, id, num and image strings; icon_new is optional and defaults to
 * null.
 */
package com.brarofen.group.bean

data class NavBean(
    val title: String,
    val id: Int,
    val num: Int,
    val icon: String,
    val background_pic: String,
    val icon_new: String? = null
)
