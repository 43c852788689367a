/*
 * Navigation entry record whose four fields are all strings.
 */
package com.brarofen.usercenter.shop.entity

data class NavHome(
    val icon: String,
    val navid: String,
    val title: String,
    val type: String
)
