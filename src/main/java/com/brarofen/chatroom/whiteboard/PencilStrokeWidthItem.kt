/*
 * Maps stroke levels 1-5 to pencil widths in dp, with lookups by width and by level.
 */
package com.brarofen.chatroom.whiteboard

enum class PencilStrokeWidthItem(val serialNumber: Int, val stokeWithDp: Float) {
    ONE_LEVEL(1, PencilStroke.one),
    TWO_LEVEL(2, PencilStroke.two),
    THREE_LEVEL(3, PencilStroke.three),
    FOUR_LEVEL(4, PencilStroke.four),
    FIVE_LEVEL(5, PencilStroke.five);




    companion object {
         var pencilStrokeWidthList: List<PencilStrokeWidthItem> = listOf(ONE_LEVEL, TWO_LEVEL, THREE_LEVEL, FOUR_LEVEL, FIVE_LEVEL)


        /**
         * Falls back to ONE_LEVEL when no level has exactly this width, for example 5F.
         */
        fun of(stokeWithDp: Float): PencilStrokeWidthItem {
            return values().find {
                it.stokeWithDp == stokeWithDp
            } ?: ONE_LEVEL
        }

        /**
         * Level n reads index n-1, so level 3 gives 10.0. Values outside 1-5 throw
         * IndexOutOfBoundsException.
         */
        fun ofDouble(serialNumber: Int):Double{
            return pencilStrokeWidthList[serialNumber - 1].stokeWithDp.toDouble()
        }
    }

}
