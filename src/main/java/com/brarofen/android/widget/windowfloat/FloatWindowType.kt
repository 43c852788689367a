/*
 * Kinds of floating window, each paired with a fixed integer value.
 */
package com.brarofen.android.widget.windowfloat

enum class FloatWindowType(private val value: Int) {
    NONE(0),
    CHAT_ROOM(1),
    IM_VOICE_CHAT(2),
    ;

    fun value() = value
}
