/*
 * Serializable, mutable price and text pair; its defaults allow a no-argument constructor.
 */
package com.brarofen.yuewan.entity

import java.io.Serializable

data class WolfRechargeDataModel(
    var price: Float = 0f,
    var bewrite: String = ""
) : Serializable
