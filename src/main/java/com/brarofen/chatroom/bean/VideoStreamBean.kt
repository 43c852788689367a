/*
 * Keeps stream state private, exposed only through two methods.
 */
package com.brarofen.chatroom.bean

data class VideoStreamBean(
    private val RoomID: String,
    private val State: Int,
    private val stream: Stream?,
) {
    /**
     * Any State other than 1, such as 0, counts as terminal.
     */
    fun isTerminalStream(): Boolean = State != 1

    fun videoStreamAddress(): Stream? = stream
}
