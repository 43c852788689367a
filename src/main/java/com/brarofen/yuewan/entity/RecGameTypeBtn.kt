/*
 * Two flags for a recommended game type button: red dot, visibility.
 */
package com.brarofen.yuewan.entity

data class RecGameTypeBtn(val redDot: Boolean, val show: Boolean)
