/*
 * Pairs an RGB triple, used as the pen color value, with a resolved display color. A fixed palette
 * lives in the companion, and lookups match by RGB content. Equality and hashing depend only on
 * the RGB array.
 */
package com.brarofen.chatroom.whiteboard

import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R

data class ColorItem(val color: IntArray, /*color resource*/val colorRes: Int) {

    companion object {
        /**
         * Display colors are resolved through ResUtil once, when the companion is first used.
         */
        var colors: List<ColorItem> = listOf(
            ColorItem(
                intArrayOf(0, 0, 0), ResUtil.getColor(R.color.pencil_color_black)
            ),
            ColorItem(
                intArrayOf(255, 255, 255), ResUtil.getColor(R.color.pencil_color_white)
            ),
            ColorItem(
                intArrayOf(176, 0, 27), ResUtil.getColor(R.color.pencil_color_red)
            ),
            ColorItem(
                intArrayOf(255, 122, 26), ResUtil.getColor(R.color.pencil_color_orange)
            ),
            ColorItem(
                intArrayOf(255, 221, 42), ResUtil.getColor(R.color.pencil_color_yellow)
            ),
            ColorItem(
                intArrayOf(11, 140, 2), ResUtil.getColor(R.color.pencil_color_green)
            ),
            ColorItem(
                intArrayOf(40, 114, 254), ResUtil.getColor(R.color.pencil_color_blue)
            ),
            ColorItem(
                intArrayOf(41, 150, 203), ResUtil.getColor(R.color.pencil_color_sky_blue)
            ),
            ColorItem(
                intArrayOf(98, 0, 213), ResUtil.getColor(R.color.pencil_color_purple)
            ),
            ColorItem(
                intArrayOf(119, 67, 23), ResUtil.getColor(R.color.pencil_color_brown)
            ),
            ColorItem(
                intArrayOf(183, 181, 187), ResUtil.getColor(R.color.pencil_color_gray)
            ),
            ColorItem(
                intArrayOf(255, 136, 186), ResUtil.getColor(R.color.pencil_color_pink)
            )
        )

        /**
         * Returns the first palette entry with the same three values; a null or unknown array
         * yields null.
         */
        fun of(strokeColor: IntArray?): ColorItem? {
            return colors.firstOrNull {
                it.color.contentEquals(strokeColor)
            }
        }

        /**
         * A new array on each call, so callers may change it without touching the palette.
         */
        fun defaultColor(): IntArray {
            return intArrayOf(0, 0, 0)
        }

        fun whiteColor(): IntArray {
            return intArrayOf(255, 255, 255)
        }
    }

    /**
     * The data-class default would compare the arrays by reference; here two items equal when
     * their RGB contents match, ignoring colorRes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColorItem
        if (!color.contentEquals(other.color)) return false
        return true
    }

    override fun hashCode(): Int {
        return color.contentHashCode()
    }
}
