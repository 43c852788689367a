/*
 * Pairs a home background resource type, defaulting to UNSUPPORTED, with image, video, cover and
 * SVGA paths that default to empty strings.
 */
package com.brarofen.yuewan.entity

import com.brarofen.yuewan.utils.homebg.HomeBgResType

data class HomeBgResItem(
    val bgResType: HomeBgResType = HomeBgResType.UNSUPPORTED,
    val imgFilePath: String = "",
    val videoFilePath: String = "",
    val bottomVideoCover: String = "",
    val svgaFilePath: String = ""
)
