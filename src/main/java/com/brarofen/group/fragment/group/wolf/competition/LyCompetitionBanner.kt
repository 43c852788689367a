/*
 * Holds one banner entry: image and H5 links, no, and type_id defaulting to 1.
 */
package com.brarofen.group.fragment.group.wolf.competition

data class LyCompetitionBanner(
    val banner_url: String? = null, // 图片链接
    val h5_url: String? = null,
    val no:Int,
    val type_id:Int = 1,
)
