/*
 * Immutable pair of an audio URL and its duration as a Long.
 */
package com.brarofen.chatroom.bean

data class TeacherAudio(
    val url: String,
    val duration: Long
)
