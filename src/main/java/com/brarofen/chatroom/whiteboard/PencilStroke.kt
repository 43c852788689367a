/*
 * Pencil stroke widths in dp for levels one to five, plus a background color string.
 */
package com.brarofen.chatroom.whiteboard

object PencilStroke {
    const val one: Float = 4F
    const val two: Float = 6F
    const val three: Float = 10F
    const val four: Float = 15F
    const val five: Float = 20F
    const val whiteboard_background_color = "#F8F7FF"
}
