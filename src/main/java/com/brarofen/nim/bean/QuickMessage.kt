/*
 * Pairs an integer num with a nullable, mutable list of message strings.
 */
package com.brarofen.nim.bean

data class QuickMessage(
    val num: Int,
    val list: MutableList<String>?
)
