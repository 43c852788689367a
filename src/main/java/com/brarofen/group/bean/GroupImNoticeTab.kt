package com.brarofen.group.bean

/**
 * Tab entry whose equality compares both the id and the title.
 */
data class GroupImNoticeTab(val id: Int, val title: String)
