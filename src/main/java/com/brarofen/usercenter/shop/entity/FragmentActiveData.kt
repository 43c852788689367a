/*
 * One activity that yields fragments: its title is shown as a link and its url opened on click.
 */
package com.brarofen.usercenter.shop.entity

data class FragmentActiveData(
    val id: Int,
    val title: String,
    val url: String,
)
