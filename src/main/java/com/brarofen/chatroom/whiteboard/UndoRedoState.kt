/*
 * Counts of steps currently available to undo and to redo.
 */
package com.brarofen.chatroom.whiteboard

data class UndoRedoState(val undoCount: Long, val redoCount: Long)
