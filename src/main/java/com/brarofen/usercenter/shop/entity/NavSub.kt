/*
 * Serializable navigation node that nests child NavSub entries in twoNavList; reddot is its only
 * mutable field.
 */
package com.brarofen.usercenter.shop.entity

import java.io.Serializable

data class NavSub(
    val icon: String,
    val navid: String,
    val title: String,
    val alias : String,
    val type: String,
    val selected : Int = 0,
    val twoNavList: List<NavSub>,
    var reddot: Boolean,
    val typeid: Int = 0
) : Serializable
