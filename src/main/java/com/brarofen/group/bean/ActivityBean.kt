/*
 * Holds one activity entry: its texts, picture, sort order, state, type id and value.
 */
package com.brarofen.group.bean

data class ActivityBean(
    val describe: String,
    val pic: String,
    val sort: Int,
    val state: Int,
    val title: String,
    val typeid: Int,
    val value: String
)
