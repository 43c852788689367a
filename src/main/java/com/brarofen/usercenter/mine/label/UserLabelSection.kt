/*
 * One adapter row, either a title or a label group; itemType returns dataType, and only 1 or 2
 * gets bound by AddUserLabelAdapter.
 */
package com.brarofen.usercenter.mine.label

import com.chad.library.adapter.base.entity.MultiItemEntity

data class UserLabelSection(
    val labelTitleIcon: String? = null,
    val labelTitleName: String? = null,
    val labels: List<com.brarofen.usercenter.mine.label.AddUserLabel>? = null,
    val dataType: Int
) : MultiItemEntity {
    override val itemType: Int
        get() {
        return dataType
    }
}
