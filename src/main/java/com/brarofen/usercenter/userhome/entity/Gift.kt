/*
 * Immutable gift record. All four fields must be supplied, since none has a default.
 */
package com.brarofen.usercenter.userhome.entity

data class Gift(
    val id: String,
    val is_collect: Int,
    val pic: String,
    val title: String
)
