/*
 * Shared whiteboard state holding the selected tool, the pencil and eraser stroke levels, and the
 * pencil color.
 */
package com.brarofen.chatroom.whiteboard

import com.herewhite.sdk.domain.GlobalState

class MyCustomGlobalState : GlobalState() {
    var curSelectPaintTools: PaintTool? = null
    var curPencilStrokeNumber: Int = 1
    var curEraserStrokeNumber: Int = 1
    var curPencilColor: IntArray? = null
}
