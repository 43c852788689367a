/*
 * The three toolbar tools a user can switch between on the whiteboard.
 */
package com.brarofen.chatroom.whiteboard

enum class PaintTool {
    PENCIL, COLORS_PICK, ERASER
}
