/*
 * Response wrapper holding a code, a message and lineup data that may be null.
 */
package com.brarofen.group.bean

data class LineupDetailBean(val code: Int, val data: LineupData?, val msg: String)
