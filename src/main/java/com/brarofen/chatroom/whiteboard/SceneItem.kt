/*
 * Pairs a whiteboard scene path with an optional preview string.
 */
package com.brarofen.chatroom.whiteboard

data class SceneItem(val scenePath: String, val preview:String?)
