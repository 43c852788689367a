/*
 * One list entry; pic and gifpic default to empty strings, svga_app to null.
 */
package com.brarofen.usercenter.setting.develop

data class SvgaItem(
    val id: Int = 0,
    val title: String = "",
    val pic: String = "",
    val gifpic: String = "",
    val diamond: Int = 0,
    val svga_app: String? = null
)
