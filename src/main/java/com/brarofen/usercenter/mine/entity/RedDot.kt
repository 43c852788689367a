/*
 * Mutable red-dot flag plus type id; a plain class, so equality is by reference.
 */
package com.brarofen.usercenter.mine.entity

class RedDot constructor(
    var isRedDot: Boolean,
    var typeId: Int,
)
