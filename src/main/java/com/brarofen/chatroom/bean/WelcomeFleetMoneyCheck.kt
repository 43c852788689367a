/*
 * Serializable pay type, label and price; each defaults to zero or empty.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class WelcomeFleetMoneyCheck(
    val payType: Int = 0,
    val payTypeStr: String = "",
    val price: Int = 0
) : Serializable
