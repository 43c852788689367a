/*
 * Sealed UI event type that carries the list of system message categories.
 */
package com.brarofen.nim.ui.sysmsg

import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem

sealed class SystemMsgShareFlow {
    data class Items(val categoryItems: List<SystemMsgCategoryItem>) : SystemMsgShareFlow()

}
