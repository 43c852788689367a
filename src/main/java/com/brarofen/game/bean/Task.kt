/*
 * Pairs an integer task id with its non-null list of Prize entries.
 */
package com.brarofen.game.bean

data class Task(
    val prizes: List<Prize>,
    val taskId: Int
)
