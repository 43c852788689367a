/*
 * Read-only record of an integer id, an integer selected, and a string value.
 */
package com.brarofen.chatroom.bean

data class Num(val id: Int, val selected: Int, val value: String)
