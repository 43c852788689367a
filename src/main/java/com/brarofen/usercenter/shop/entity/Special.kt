/*
 * Pairs a title with a color string; both must be given.
 */
package com.brarofen.usercenter.shop.entity

data class Special(
    val color: String,
    val title: String
)
