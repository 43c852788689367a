/*
 * Plain class rather than data class, so it has no generated equals, hashCode or copy.
 */
package com.brarofen.game.bean

class GiftGamePlayBean(
    val svgaPath: String?,
    val attrStr: String?,
    val isFullSvga: Int,
)
