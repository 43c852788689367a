/*
 * Wraps a list of PeopleSearchBean with an error code and message.
 */
package com.brarofen.group.bean

data class HomeRecFindPersonBean(
    val data: List<PeopleSearchBean>,
    val error: Int,
    val error_msg: String
)
