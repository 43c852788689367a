/*
 * Ten-field value type with no default values, so every field must be supplied explicitly at
 * construction, unlike its sibling classes.
 */
package com.brarofen.usercenter.userhome.entity

data class Award(
    val id: Int,
    val intro: String,
    val label_type: Int,
    val num: Int,
    val pic: String,
    val simple_title: String,
    val title: String,
    val type: String,
    val type_name: String,
    val unit: String
)
