/*
 * Immutable pair of integer X and Y coordinates.
 */
package com.brarofen.android.entity

data class SeatWeatPosition(
    val positionX: Int,
    val positionY: Int,
)
