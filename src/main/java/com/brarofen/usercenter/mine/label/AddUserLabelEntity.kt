/*
 * Holds two label counts and a list of label sections; empty is the all-default instance.
 */
package com.brarofen.usercenter.mine.label

data class AddUserLabelEntity(
    val label_total_num: Int = 0,
    val label_num:Int = 0,
    val list: List<AddUserLabelSection> = emptyList()
) {
    companion object {
        val empty = AddUserLabelEntity()
    }
}
