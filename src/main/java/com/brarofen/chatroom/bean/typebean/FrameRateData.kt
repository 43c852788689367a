/*
 * Video preset: title, frame rate, width, height and bitrate, defaulting to empty or zero.
 */
package com.brarofen.chatroom.bean.typebean

data class FrameRateData(
    val title : String = "",
    val framerate : Int = 0,
    val width : Int = 0,
    val height : Int = 0,
    val videoBitrate : Int = 0
)
