/*
 * Pairs an Info payload with the type id of one activity.
 */
package com.brarofen.group.bean

data class ActivityData(
    val info: Info,
    val typeid: Int
)
