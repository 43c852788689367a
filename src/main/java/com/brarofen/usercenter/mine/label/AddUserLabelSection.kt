/*
 * Groups one label type's id, name and icon with its labels.
 */
package com.brarofen.usercenter.mine.label

data class AddUserLabelSection(
    val label_type_id: Int,
    val label_type_name: String,
    val label_type_icon: String,
    val label_list: List<com.brarofen.usercenter.mine.label.AddUserLabel>
)
