/*
 * Groups WolfHomeButton lists under bottom, left and right; any list may be null.
 */
package com.brarofen.yuewan.entity

data class WolfButtons(
    val bottom: List<WolfHomeButton>?,
    val left: List<WolfHomeButton>?,
    val right: List<WolfHomeButton>?
)
