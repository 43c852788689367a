/*
 * A plain class rather than a data class, so instances compare by identity, not by showName and
 * id.
 */
package com.brarofen.chatroom.bean

class CurrencyData(val showName: String, val id: Int)
