/*
 * Carries a message id and file path, name, extension and size, all as strings.
 */
package com.brarofen.nim.ui.data.model

data class TeamAddFileParam(
    val msg_id: String,
    val file_path: String,
    val file_name: String,
    val file_ext: String,
    val file_size: String
)
