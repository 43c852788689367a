/*
 * Serializable game entry; all fields default, so RoomGameBean() builds an empty one.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class RoomGameBean(
  val gameName: String? = "",
  val hasOptions: Boolean = false,
  val desc: String? = "",
  val pic: String = "",
  val gameId: Int = 0,
  val options: GameOption? = null
): Serializable
