/*
 * One WelcomeFleet price entry; every field defaults to zero or empty.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class WelcomeFleetMode(
    val mode: Int = 0,
    val name: String = "",
    val value: Int = 0,
    val fleetnum: Int = 0
) : Serializable
