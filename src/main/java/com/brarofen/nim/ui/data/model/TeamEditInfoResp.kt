/*
 * Holds a single text message plus a list of text messages.
 */
package com.brarofen.nim.ui.data.model

data class TeamEditInfoResp(
    val msg: String,
    val msg_list: List<String>
)
