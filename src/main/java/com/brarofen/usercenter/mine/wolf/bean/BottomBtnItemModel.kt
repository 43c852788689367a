/*
 * One bottom button's type, red-dot flag, icon (string or resource), title and url.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class BottomBtnItemModel(
    val type: Int = 0,
    val reddot: Boolean = false,
    val icon: String = "",
    val title: String = "",
    val url: String = "",
    val iconType: Int = 0,
    val iconRes: Int = 0
)
