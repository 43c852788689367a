/*
 * Holds an audio clip URL together with its duration as a Long.
 */
package com.brarofen.usercenter.userhome.entity

data class TeacherAudio(
    val url: String,
    val duration: Long
)
