/*
 * Describes a system message category with its id, name, icon and read value.
 */
package com.brarofen.nim.ui.data.model

data class SystemMsgCategoryItem(
    val id: Int, val name: String? = null, val read: Int, val icon: String?
)
