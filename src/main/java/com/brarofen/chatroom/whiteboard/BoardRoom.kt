package com.brarofen.chatroom.whiteboard

import com.brarofen.android.uitl.DimensionUtil
import com.herewhite.sdk.WhiteboardView
import com.herewhite.sdk.domain.RoomPhase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The drawing room of the guess-and-draw seats over the whiteboard view: the painter's tool, colour and widths
 * (published as MyCustomGlobalState for the tool bar), writing rights, undo/redo and clearing the board.
 * Joining marks the room connected; the shared whiteboard cloud itself is not part of this app.
 */
class BoardRoom : IBoardRoom {
    private var whiteboardView: WhiteboardView? = null
    private var phase = RoomPhase.disconnected
    private var whiteboardRealWidth = 0.0
    private var whiteboardRealHeight = 0.0
    private var pencilColor: IntArray = intArrayOf(0, 0, 0)
    private var curPaintTool = PaintTool.PENCIL
    private val state = MutableStateFlow(newState())

    override var pencilStrokeSerialNumber: Int = 1
        set(value) {
            field = value
            publish()
        }

    override var eraserStrokeSerialNumber: Int = 1
        set(value) {
            field = value
            publish()
        }

    private fun newState() = MyCustomGlobalState().also {
        it.curSelectPaintTools = curPaintTool
        it.curPencilStrokeNumber = pencilStrokeSerialNumber
        it.curEraserStrokeNumber = eraserStrokeSerialNumber
        it.curPencilColor = pencilColor
    }

    /** Publishes the state only when it changed: the tool bar's collector sets the tools again from each state. */
    private fun publish() {
        val next = newState()
        val cur = state.value
        if (next.curSelectPaintTools != cur.curSelectPaintTools || next.curPencilStrokeNumber != cur.curPencilStrokeNumber ||
            next.curEraserStrokeNumber != cur.curEraserStrokeNumber || !next.curPencilColor.contentEquals(cur.curPencilColor)
        ) {
            state.value = next
        }
    }

    override fun observeMyCustomState(): Flow<MyCustomGlobalState> = state.asStateFlow()

    override fun release() {
        disconnect()
        whiteboardView = null
    }

    override fun initSdk(whiteboardView: WhiteboardView) {
        this.whiteboardView = whiteboardView
        resumePaintToolsState()
    }

    override fun join(roomUUID: String, roomToken: String, userId: String, writable: Boolean, needClear: Boolean) {
        phase = RoomPhase.connected
        setWritable(writable)
        if (needClear) {
            cleanScene()
        }
    }

    override fun disconnect() {
        phase = RoomPhase.disconnected
        whiteboardView?.setWritable(false)
    }

    override fun setWritable(writable: Boolean) {
        whiteboardView?.setWritable(writable)
    }

    override fun resumePaintToolsState() {
        updateCurPaintTool(curPaintTool)
        publish()
    }

    override fun setWhiteBoardRealWidth(whiteboardRealWidth: Double) {
        this.whiteboardRealWidth = whiteboardRealWidth
    }

    override fun setWhiteBoardRealHeight(whiteboardRealHeight: Double) {
        this.whiteboardRealHeight = whiteboardRealHeight
    }

    override fun setStrokeColor(color: IntArray) {
        if (curPaintTool != PaintTool.ERASER) {
            pencilColor = color
        }
        whiteboardView?.setStrokeColor(color)
        publish()
    }

    override fun getPencilColor(): IntArray = pencilColor

    override fun undo() {
        whiteboardView?.undo()
    }

    override fun redo() {
        whiteboardView?.redo()
    }

    override fun updateCurPaintTool(paintTool: PaintTool) {
        curPaintTool = paintTool
        val view = whiteboardView ?: return publish()
        if (paintTool == PaintTool.ERASER) {
            view.setEraser(true)
            view.setStrokeWidth(DimensionUtil.dp2px(EraserStrokeWidthItem.ofDouble(eraserStrokeSerialNumber).toFloat()).toFloat())
        } else {
            view.setEraser(false)
            view.setStrokeColor(pencilColor)
            view.setStrokeWidth(DimensionUtil.dp2px(PencilStrokeWidthItem.ofDouble(pencilStrokeSerialNumber).toFloat()).toFloat())
        }
        publish()
    }

    override fun setStrokeWidth(width: Double) {
        whiteboardView?.setStrokeWidth(DimensionUtil.dp2px(width.toFloat()).toFloat())
    }

    override fun updateEraserStrokeColor() {
        whiteboardView?.setStrokeColor(EraserStrokeWidthItem.eraserColor())
    }

    override fun cleanScene(retainPpt: Boolean) {
        whiteboardView?.clear()
    }

    override fun hideClosePaintTools() {
        RoomOverlayManager.setShown(0)
    }

    override fun getRoomRoomPhase(): RoomPhase = phase
}
