/*
 * Size, page URL and background image of a gift wall.
 */
package com.brarofen.usercenter.userhome.entity

data class GiftWall(
        val height: Int,
        val width: Int,
        val h5_url: String,
        val background_image: String
) {
    override fun equals(other: Any?): Boolean {
        // The result is false for every argument, including this instance.
        return false
    }
}
