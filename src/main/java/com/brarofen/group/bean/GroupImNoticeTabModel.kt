package com.brarofen.group.bean

/**
 * With no arguments this gives defaultId 1 and an empty list; nothing checks that defaultId
 * matches any id in the list.
 */
data class GroupImNoticeTabModel(val defaultId: Int = 1, val list: List<GroupImNoticeTab> = emptyList())
