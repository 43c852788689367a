/*
 * Pairs a list of Data items with an integer error code and its message.
 */
package com.brarofen.group.bean

data class NewSquareDevBean(
    val data: List<Data>,
    val error: Int,
    val error_msg: String
)
