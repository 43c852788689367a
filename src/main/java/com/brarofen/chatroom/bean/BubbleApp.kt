/*
 * Holds background images, a pc background with its color, height and width, two icon lists, an id
 * and a text color; every field is required.
 */
package com.brarofen.chatroom.bean

data class BubbleApp(
    val bg: String,
    val bg2x: String,
    val bgpc: String,
    val bgpc_color: String,
    val bgpc_height: Int,
    val bgpc_width: Int,
    val icon: List<String>,
    val icon_pc: List<String>,
    val id: Int,
    val text_color: String
)
