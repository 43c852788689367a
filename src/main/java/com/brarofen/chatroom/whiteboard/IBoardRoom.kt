/*
 * Declares what a whiteboard room wrapper offers. This covers SDK setup on a WhiteboardView,
 * joining and leaving a room, and write permission. It also covers board size, pen and eraser
 * color and width, tool choice, undo/redo, clearing the scene and reading room phase. Custom
 * shared state is exposed as a Flow.
 */
package com.brarofen.chatroom.whiteboard

import com.herewhite.sdk.WhiteboardView
import com.herewhite.sdk.domain.RoomPhase
import kotlinx.coroutines.flow.Flow

interface IBoardRoom {

    fun observeMyCustomState(): Flow<MyCustomGlobalState>

    fun release()

    fun initSdk(whiteboardView: WhiteboardView)

    fun join(
        roomUUID: String,
        roomToken: String,
        userId: String,
        writable: Boolean,
        needClear: Boolean
    )

    fun disconnect()

    /**
     * 白板有权限才能操作
     */
    fun setWritable(writable: Boolean)

    fun resumePaintToolsState()

    /**
     * 宽度
     */
    fun setWhiteBoardRealWidth(whiteboardRealWidth: Double)

    /**
     * 高度
     */
    fun setWhiteBoardRealHeight(whiteboardRealHeight: Double)

    /**
     * 设置画笔颜色
     */
    fun setStrokeColor(color: IntArray)

    fun getPencilColor(): IntArray

    fun undo()

    fun redo()

    fun updateCurPaintTool(paintTool: PaintTool)

    fun setStrokeWidth(width: Double)

    fun updateEraserStrokeColor()

    /**
     * Defaults to not keeping the slides when clearing.
     */
    fun cleanScene(retainPpt: Boolean = false)

    /**
     * Level numbers for the pen and eraser width pickers, read and written by callers.
     */
    var pencilStrokeSerialNumber: Int

    var eraserStrokeSerialNumber: Int

    fun hideClosePaintTools()

    fun getRoomRoomPhase(): RoomPhase

}
