/*
 * Five eraser sizes, each with a 1-based level number and a dp width. The companion maps widths
 * back to levels and levels to widths.
 */
package com.brarofen.chatroom.whiteboard

/**
 * 橡皮擦粗细
 *    1级  4dp
 *    2级  6dp
 *    3级  10dp
 *    4级  15dp
 *    5级  20dp
 */
enum class EraserStrokeWidthItem(val serialNumber: Int, val stokeWithDp: Float) {
    ONE_LEVEL(1, 4f),
    TWO_LEVEL(2, 6f),
    THREE_LEVEL(3, 10f),
    FOUR_LEVEL(4, 15f),
    FIVE_LEVEL(5, 20f);

    companion object {

        var eraserStrokeWidthList: List<EraserStrokeWidthItem> =
            listOf(ONE_LEVEL, TWO_LEVEL, THREE_LEVEL, FOUR_LEVEL, FIVE_LEVEL)

        /**
         * Exact float match; any width not in the table falls back to ONE_LEVEL.
         */
        fun of(stokeWithDp: Float): EraserStrokeWidthItem {
            return values().firstOrNull {
                it.stokeWithDp == stokeWithDp
            } ?: ONE_LEVEL
        }

        fun eraserColor(): IntArray {
            return intArrayOf(255, 255, 255)
        }

        /**
         * The level must be 1 to 5, e.g. 3 gives 10.0; other values throw an index error.
         */
        fun ofDouble(serialNumber: Int): Double {
            return eraserStrokeWidthList[serialNumber - 1].stokeWithDp.toDouble()
        }
    }
}
