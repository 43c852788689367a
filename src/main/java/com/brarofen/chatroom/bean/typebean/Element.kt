/*
 * find_team and find_uid are mutable, so equality and hashCode change.
 */
package com.brarofen.chatroom.bean.typebean

data class Element (
    val id : Int,
    val img_url : String,
    var find_team : Int,
    var find_uid : Int
)
