/*
 * Describes one added file by ids, path, name, icon, extension and size, all Strings.
 */
package com.brarofen.nim.ui.data.model

data class TeamFileAddBean(
    val msg_id: String,
    val file_id: String,
    val group_id: String,
    val file_path: String,
    val file_name: String,
    val file_icon: String,
    val file_ext: String,
    val file_size: String
)
