/*
 * Value for one button: ids, image and page URLs and a red-dot flag; only gameType can be
 * reassigned after creation.
 */
package com.brarofen.chatroom.bean

data class WolfHomeButton (
    val buttonId: Int,
    val index: Int,
    val url: String,
    val urlSvga: String,
    val urlH5: String,
    val redDot: Boolean,
    val typeId: Int = 32,
    val channel: String = "deb3d6caa00a983f8980c0364e737f17",
    var gameType: Int = 0
)
