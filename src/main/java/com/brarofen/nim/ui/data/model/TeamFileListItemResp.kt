/*
 * Describes one listed file of a group; id is an Int, every other field a String.
 */
package com.brarofen.nim.ui.data.model

data class TeamFileListItemResp(
    val id: Int,
    val group_id: String,
    val uid: String,
    val file_name: String,
    val file_ext: String,
    val file_path: String,
    val file_icon: String,
    val file_size: String,
    val desc: String
)
