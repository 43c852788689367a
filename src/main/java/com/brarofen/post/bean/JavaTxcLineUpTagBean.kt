package com.brarofen.post.bean

/**
 * One line-up tag (a tab on the line-up page): id is sent back when the tab's list is asked for.
 */
data class JavaTxcLineUpTagBean(
    val id: String = "",
    val name: String = ""
)
