/*
 * Pairs one ActivityData payload with an integer error code and its message.
 */
package com.brarofen.group.bean

data class NewSquareActivityBean(
    val data: ActivityData,
    val error: Int,
    val error_msg: String
)
