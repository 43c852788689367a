/*
 * Banner entry: background image, navigation type and target, and sort order.
 */
package com.brarofen.group.bean

data class MatchBanner (

    val bgImg: String,
    val navType: Int,
    val navUrl: String,
    val sort: Int
)
