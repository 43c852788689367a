/*
 * Holds one page of gift items plus paging values, and every field has a default, so it can be
 * built with no arguments.
 */
package com.brarofen.usercenter.userhome.entity

data class GiftWallEntity(
    val data: List<GiftItem> = emptyList(),
    val gift_wall: GiftWall? = null,
    val page: Int = 1,
    val total_page: Int = 1
) {
    companion object {
        /**
         * Shared instance built only from defaults: empty data, null gift_wall, page 1 of 1.
         */
        val empty = GiftWallEntity()
    }
}
